package app.net.client;

import c.j.b.j;

import f.x;

import i.f0;
import i.j0;
import i.k0.a.h_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    /**
     * Both fields are volatile so the double-checked locking below never hands out a partly built
     * object.
     */
    public static volatile ApiClient instance;
    public static volatile ApiService service;
    public f0 retrofit;

    public ApiClient() {
        x.b_2 okHttpBuilder = new x.b_2(new x());
        // Every request goes through the shared LogInterceptor.
        okHttpBuilder.a(LogInterceptor.SingletonHolder.instance);

        // Three-second timeout on the client.
        okHttpBuilder.a(3L, TimeUnit.SECONDS);
        f0.b_2 builder = new f0.b_2();
        x client = new x(okHttpBuilder);
        j0.a(client, "client == null");
        j0.a(client, "factory == null");
        builder.b = client;

        i.l0.a.a_2 converterFactory = new i.l0.a.a_2(new j());
        List<i.j.a_2> converterFactories = builder.d;
        j0.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        h_2 callAdapterFactory = new h_2(null, false);
        List<i.c_2.a_2> callAdapterFactories = builder.e;
        j0.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        builder.a("https://wallpaper.example");
        this.retrofit = builder.a();
    }

    public static ApiService getService() {
        // The lock is taken only while service is null; the second check stops two threads from
        // both creating it.
        if (service == null) {
            synchronized (ApiClient.class) {
                if (service == null) {
                    // getInstance locks the same class monitor, which is reentrant, so this nested
                    // call cannot deadlock.
                    service = getInstance().retrofit.a(ApiService.class);
                }
            }
        }

        return service;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }
}
