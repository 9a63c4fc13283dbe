package app.webview;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client the game center's requests share.
 */
public class HttpClientFactory {
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public OkHttpClient getClient() {
        return client;
    }

    public static final class Holder {
        public static final HttpClientFactory INSTANCE = new HttpClientFactory();
    }
}
