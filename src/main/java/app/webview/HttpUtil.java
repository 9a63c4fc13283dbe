package app.webview;

import android.text.TextUtils;
import android.util.Log;

import game.sdk.login.CommonParamBuilder;

import com.gm.commonlib.gpvm;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求工具类
 */
public class HttpUtil {

    public static final f.v jsonMediaType = f.v.b("application/json; charset=utf-8");

    public static final f.v octetStreamType = f.v.b("application/octet-stream");

    public static String postForString(String url, Map<String, Object> paramsMap, String jsonBody) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (paramsMap != null) {
            url = buildUrlWithParams(paramsMap, url);
        }
        f.x mOkHttpClient = new f.x();
        f.a0.a_2 builder = new f.a0.a_2();
        if (!TextUtils.isEmpty(jsonBody)) {
            builder.a("POST", f.d0.a(jsonMediaType, jsonBody));
        }
        builder.a(url);
        f.f0 body = ((f.z) mOkHttpClient.a(builder.a())).T().g;
        String result = body != null ? body.string() : "";
        return result;
    }

    /**
     * 以Get请求方式，异步OKHttp封装
     */
    public static void postAsync(String url, Map<String, Object> paramsMap, final HttpCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (paramsMap != null) {
            url = buildUrlWithParams(paramsMap, url);
        }
        f.x mOkHttpClient = HttpClientFactory.Holder.INSTANCE.getClient();
        f.a0.a_2 get = new f.a0.a_2();
        get.a(url);
        get.a("GET", (f.d0) null);
        get.a("Content-Type", "application/json");
        f.e_2 call = mOkHttpClient.a(get.a());
        ((f.z) call).a(new f.f_2() {
            @Override
            public void onFailure(f.e_2 call, IOException exception) {
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Override
            public void onResponse(f.e_2 call, f.e0 response) {
                if (!response.d()) {
                    if (callback != null) {
                        callback.onError(new IOException(response.d));
                    }
                } else {
                    if (callback != null && response.g != null) {
                        String body = response.g.string();
                        callback.onSuccess(body);
                    } else if(callback != null) {
                        callback.onError(new RuntimeException("ResponseBody was null."));
                    }
                }
            }
        });
    }

    public static <T> T postSync(String url, f.s headers, Map<String, Object> paramsMap, String jsonBody, Class<T> resultTypeClass) {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("postSync Url can not be null.");
        }
        if (paramsMap != null) {
            url = buildUrlWithParams(paramsMap, url);
        }
        f.x mOkHttpClient = new f.x();
        f.a0.a_2 builder = new f.a0.a_2();
        if (headers != null) {
            builder.a(headers);
        }
        if (!TextUtils.isEmpty(jsonBody)) {
            builder.a("POST", f.d0.a(jsonMediaType, jsonBody));
        }
        builder.a(url);
        f.e0 response = ((f.z) mOkHttpClient.a(builder.a())).T();
        if (response.d()) {
            f.f0 resp = response.g;
            String responseAsString = (resp != null) ? resp.string() : null;
            return TextUtils.isEmpty(responseAsString) ? null : new c.j.b.j().a(responseAsString, resultTypeClass);
        } else {
            throw new RuntimeException("Request post failed. Http code = " + response.c_4);
        }
    }

    public static boolean postBodyAsync(String url, f.d0 body, HttpUtil.HttpCallback callback) {
        return postWithHeaders(url, null, body, callback);
    }

    public static boolean postJsonAsync(String url, Map<String, Object> paramsMap, HttpUtil.HttpCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("common", new CommonParamBuilder().buildParams());
            for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                Log.i("gamesdk_HttpUtil", "key= " + entry.getKey() + " and value= " + entry.getValue());
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            Log.e("TAG", "context", e);
        }
        String body_json = json.toString();
        f.d0 body = f.d0.a(jsonMediaType, body_json);
        f.s header = buildHeaders(body_json);
        return postWithHeaders(url, header, body, callback);
    }

    public static boolean postWithHeaders(String url, f.s headers, f.d0 body, HttpUtil.HttpCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        f.a0.a_2 builder = new f.a0.a_2();
        builder.a(url);
        builder.a("POST", body);
        if (headers != null) {
            builder.a(headers);
        }
        f.a0 request = builder.a();
        f.e_2 call = HttpClientFactory.Holder.INSTANCE.getClient().a(request);
        ((f.z) call).a(new f.f_2() {
            @Override
            public void onFailure(f.e_2 call, IOException exception) {
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Override
            public void onResponse(f.e_2 call, f.e0 response) {
                if (!response.d()) {
                    if (callback != null) {
                        callback.onError(new IOException(response.d));
                    }
                } else {
                    if (callback != null && response.g != null) {
                        callback.onSuccess(response.g.string());
                    }
                }
            }
        });
        return true;
    }

    public interface HttpCallback {
        void onSuccess(String body);
        void onError(Throwable error);
    }

    public static String buildUrlWithParams(Map<String, Object> paramsMap, String url) {
        if (paramsMap != null && !paramsMap.isEmpty() && !TextUtils.isEmpty(url)) {
            StringBuilder urlBuilder = new StringBuilder(url).append("?");
            for (Iterator<Map.Entry<String, Object>> iterator = paramsMap.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry<String, Object> entry = iterator.next();
                Object value = entry.getValue();
                urlBuilder.append(entry.getKey()).append("=").append(value);
                if (iterator.hasNext()) {
                    urlBuilder.append("&");
                }
            }
            return urlBuilder.toString();
        }
        return url;
    }

    public static String commonParamsJson() {
        return new StringBuilder()
                .append("{")
                .append("\"common\":")
                .append(new CommonParamBuilder().buildParams().toString())
                .append("}")
                .toString();
    }

    public static f.s buildHeaders(String raw_string) {
        f.s.a_2 builder = new f.s.a_2();
        String md5_secret = gpvm.stringFromJNI(raw_string, raw_string.length());
        String access_key = AppContext.getAppId() + ":YOUR_ACCESS_KEY";
        String ts = Long.toString(System.currentTimeMillis() / 1000);
        String appid = AppContext.getAppId();
        String uid = AppContext.getUid() + "";
        String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        builder.a("X-Md5-Secret", md5_secret);
        builder.a("X-Access-Key", access_key);
        builder.a("X-Ts", ts);
        builder.a("X-Cf-Appid", appid);
        builder.a("X-Cf-Uid", uid);
        builder.a("X-Cf-Device-Id", deviceId);
        builder.a("X-Cf-Platform", "android");
        builder.a("Content-Type", "application/json");
        return new f.s(builder);
    }
}
