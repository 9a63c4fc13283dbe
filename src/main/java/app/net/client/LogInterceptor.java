/*
 * OkHttp interceptor that rebuilds each request with the same method, body and URL, logs the URL
 * under the netlog tag, and then hands the rebuilt request down the chain.
 */
package app.net.client;

import android.util.Log;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import app.helper.AppHelper;

public class LogInterceptor implements Interceptor {

    public static class SingletonHolder {
        /**
         * Class initialization of the holder creates the single instance once, on first access.
         */
        public static final LogInterceptor instance = new LogInterceptor();
    }


    // 重建请求并打印请求地址
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        Request.Builder requestBuilder = request.newBuilder();

        requestBuilder.method(request.method(), request.body());

        requestBuilder.url(urlBuilder.build());
        request = requestBuilder.build();

        Log.i("netlog", AppHelper.newBuilder("请求的地址:").append(urlBuilder.build().toString()).toString());

        return chain.proceed(request);
    }
}
