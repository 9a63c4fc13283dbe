package app.net.client;

import android.util.Log;

import f.a0;
import f.e0;
import f.t;
import f.u;

import app.helper.AppHelper;

public class LogInterceptor implements u {

    /**
     * The instance is created when SingletonHolder is first accessed, and every client shares it.
     */
    public static class SingletonHolder {
        public static final LogInterceptor instance = new LogInterceptor();
    }


    // 重建请求并打印请求地址
    @Override
    public e0 a(u.a_2 chain) {
        // Rebuilds the request with a fresh URL built from its own, logs that URL, and passes the
        // rebuilt request on down the chain.
        a0 request = ((f.i0.f.f_2) chain).f;

        t.a_2 urlBuilder = request.a.f();
        a0.a_2 requestBuilder = new a0.a_2(request);

        requestBuilder.a(request.b, request.d);

        requestBuilder.a(urlBuilder.a());
        request = requestBuilder.a();

        Log.i("netlog", AppHelper.newBuilder("请求的地址:").append(urlBuilder.a().i).toString());

        return ((f.i0.f.f_2) chain).a(request);
    }
}
