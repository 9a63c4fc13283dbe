/*
 * Wraps OkHttp for the SDK's HTTP calls. The blocking methods build a new client for each call and
 * return the body directly. The asynchronous methods use the shared client from HttpClientFactory
 * and report back through HttpCallback. Every method appends query parameters with
 * buildUrlWithParams. postJsonAsync merges the common parameters with the caller's map, signs the
 * exact body text with buildHeaders, then hands off to postWithHeaders.
 */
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * http请求工具类
 */
public class HttpUtil {

    /**
     * Content type given to every JSON body created here: postForString, postSync and
     * postJsonAsync.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    public static final MediaType octetStreamType = MediaType.parse("application/octet-stream");

    /**
     * Blocks the calling thread, so on Android it must run off the main thread. An empty url
     * returns "" without any request. Without jsonBody the builder keeps OkHttp's default GET. The
     * status code is not checked, so an error page's text comes back like a normal result.
     */
    public static String postForString(String url, Map<String, Object> paramsMap, String jsonBody) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (paramsMap != null) {
            url = buildUrlWithParams(paramsMap, url);
        }
        // A fresh client per call, so nothing is shared with the asynchronous methods' client.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        if (!TextUtils.isEmpty(jsonBody)) {
            builder.method("POST", RequestBody.create(jsonMediaType, jsonBody));
        }
        builder.url(url);
        ResponseBody body = mOkHttpClient.newCall(builder.build()).execute().body();
        String result = body != null ? body.string() : "";
        return result;
    }

    /**
     * 以Get请求方式，异步OKHttp封装
     */
    public static void postAsync(String url, Map<String, Object> paramsMap, final HttpCallback callback) {
        // An empty url returns silently, and the callback is never invoked.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (paramsMap != null) {
            url = buildUrlWithParams(paramsMap, url);
        }
        OkHttpClient mOkHttpClient = HttpClientFactory.Holder.INSTANCE.getClient();
        Request.Builder get = new Request.Builder();
        get.url(url);
        // GET with no body, yet a JSON Content-Type header is still sent.
        get.method("GET", (RequestBody) null);
        get.header("Content-Type", "application/json");
        Call call = mOkHttpClient.newCall(get.build());
        // enqueue runs the callback on an OkHttp worker thread, so callers must switch threads
        // before touching UI.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status goes to onError as an IOException that carries the status
                // message.
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(new IOException(response.message()));
                    }
                } else {
                    if (callback != null && response.body() != null) {
                        try {
                            String body = response.body().string();
                            callback.onSuccess(body);
                        } catch (IOException e) {
                            // A connection lost while the body is read fails like one lost before it.
                            onFailure(call, e);
                        }
                    } else if(callback != null) {
                        callback.onError(new RuntimeException("ResponseBody was null."));
                    }
                }
            }
        });
    }

    /**
     * Unlike postForString, this throws on an empty url and on any non-2xx status. For example, a
     * 404 raises "Request post failed. Http code = 404". A successful response with an empty or
     * missing body yields null, and otherwise Gson maps the text onto resultTypeClass.
     */
    public static <T> T postSync(String url, Headers headers, Map<String, Object> paramsMap, String jsonBody, Class<T> resultTypeClass) throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("postSync Url can not be null.");
        }
        if (paramsMap != null) {
            url = buildUrlWithParams(paramsMap, url);
        }
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            // Passed headers go in before the body and url, and the JSON content type comes from
            // the RequestBody itself.
            builder.headers(headers);
        }
        if (!TextUtils.isEmpty(jsonBody)) {
            builder.method("POST", RequestBody.create(jsonMediaType, jsonBody));
        }
        builder.url(url);
        Response response = mOkHttpClient.newCall(builder.build()).execute();
        if (response.isSuccessful()) {
            ResponseBody resp = response.body();
            String responseAsString = (resp != null) ? resp.string() : null;
            return TextUtils.isEmpty(responseAsString) ? null : new com.google.gson.Gson().fromJson(responseAsString, resultTypeClass);
        } else {
            throw new RuntimeException("Request post failed. Http code = " + response.code());
        }
    }

    /**
     * Sends a prebuilt body with no extra headers. The returned flag only says whether the call
     * was queued.
     */
    public static boolean postBodyAsync(String url, RequestBody body, HttpUtil.HttpCallback callback) {
        return postWithHeaders(url, null, body, callback);
    }

    /**
     * paramsMap is iterated without a null check, so it must be non-null. The "common" entry is
     * put first, so a caller key named "common" replaces it. If a JSONException occurs, it is only
     * logged and whatever was put so far is still sent.
     */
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
        RequestBody body = RequestBody.create(jsonMediaType, body_json);
        // The headers are derived from the same string that becomes the body, so the two stay
        // consistent. Any change to body_json after this point would break that match.
        Headers header = buildHeaders(body_json);
        return postWithHeaders(url, header, body, callback);
    }

    /**
     * Returns false only for an empty url. true means enqueued, not succeeded.
     */
    public static boolean postWithHeaders(String url, Headers headers, RequestBody body, HttpUtil.HttpCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.method("POST", body);
        if (headers != null) {
            builder.headers(headers);
        }
        Request request = builder.build();
        Call call = HttpClientFactory.Holder.INSTANCE.getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                if (callback != null) {
                    callback.onError(exception);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(new IOException(response.message()));
                    }
                } else {
                    // A successful response with a null body, or a null callback, reports nothing
                    // at all.
                    if (callback != null && response.body() != null) {
                        try {
                            callback.onSuccess(response.body().string());
                        } catch (IOException e) {
                            onFailure(call, e);
                        }
                    }
                }
            }
        });
        return true;
    }

    /**
     * Each request invokes at most one of these methods, and the call arrives on a background
     * thread.
     */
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

    /**
     * Produces {"common":{...}}, the same wrapper key that postJsonAsync uses for the common
     * parameters.
     */
    public static String commonParamsJson() {
        return new StringBuilder()
                .append("{")
                .append("\"common\":")
                .append(new CommonParamBuilder().buildParams().toString())
                .append("}")
                .toString();
    }

    /**
     * raw_string must be non-null, because its length is read. Each call reads the current app id,
     * uid and device id from AppContext.
     */
    public static Headers buildHeaders(String raw_string) {
        Headers.Builder builder = new Headers.Builder();
        // The secret comes from a native call over the body text and its length, so it must be
        // computed from exactly the string that is sent.
        String md5_secret = gpvm.stringFromJNI(raw_string, raw_string.length());
        String access_key = AppContext.getAppId() + ":YOUR_ACCESS_KEY";
        // Unix time in seconds: 12345678 ms becomes "12345".
        String ts = Long.toString(System.currentTimeMillis() / 1000);
        String appid = AppContext.getAppId();
        String uid = AppContext.getUid() + "";
        String deviceId = DeviceIdUtil.getDeviceId(AppContext.getContext());
        builder.add("X-Md5-Secret", md5_secret);
        builder.add("X-Access-Key", access_key);
        builder.add("X-Ts", ts);
        builder.add("X-Cf-Appid", appid);
        builder.add("X-Cf-Uid", uid);
        builder.add("X-Cf-Device-Id", deviceId);
        builder.add("X-Cf-Platform", "android");
        builder.add("Content-Type", "application/json");
        return builder.build();
    }
}
