/*
 * Sets up one shared Retrofit stack for the app's HTTP calls. It uses an OkHttp client with the
 * logging interceptor and a 3-second connect timeout, a Gson converter for bodies, and an RxJava 2
 * call adapter so service methods return Observables. getInstance creates the single ApiClient
 * lazily. getService then builds the ApiService proxy from that client's Retrofit, so the first
 * service request also builds the client. Both use a null check, a lock on the class, and a second
 * null check, so concurrent first callers end up sharing one object.
 */
package app.net.client;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ApiClient {
    /**
     * volatile lets a thread that reads the field outside the synchronized block see a fully
     * constructed object.
     */
    public static volatile ApiClient instance;
    public static volatile ApiService service;
    public Retrofit retrofit;

    public ApiClient() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient().newBuilder();
        // Every request sent through this client passes through the one shared LogInterceptor.
        okHttpBuilder.addInterceptor(LogInterceptor.SingletonHolder.instance);

        // Only connecting is limited to 3 seconds; read and write timeouts keep OkHttp's defaults.
        okHttpBuilder.connectTimeout(3L, TimeUnit.SECONDS);
        Retrofit.Builder builder = new Retrofit.Builder();
        OkHttpClient client = okHttpBuilder.build();
        Objects.requireNonNull(client, "client == null");
        Objects.requireNonNull(client, "factory == null");
        builder.client(client);

        GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
        List<Converter.Factory> converterFactories = builder.converterFactories();
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        List<CallAdapter.Factory> callAdapterFactories = builder.callAdapterFactories();
        Objects.requireNonNull(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        // @Url values passed to ApiService methods are resolved against this fixed base URL.
        builder.baseUrl("https://wallpaper.example");
        this.retrofit = builder.build();
    }

    public static ApiService getService() {
        if (service == null) {
            synchronized (ApiClient.class) {
                if (service == null) {
                    service = getInstance().retrofit.create(ApiService.class);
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
