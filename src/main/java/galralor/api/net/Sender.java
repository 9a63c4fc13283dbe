package galralor.api.net;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import galralor.api.callback.SendCallback;
import galralor.api.util.Logger;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts report data to the report server, one task at a time on its own thread.
 */
public class Sender {
    public static final String BASE_URL = "https://report.example/galralor/";
    public static final MediaType BINARY = MediaType.parse("application/octet-stream");

    public static volatile Sender instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final OkHttpClient client = new OkHttpClient();

    public static Sender getInstance() {
        if (instance == null) {
            synchronized (Sender.class) {
                if (instance == null) {
                    instance = new Sender();
                }
            }
        }
        return instance;
    }

    /** True when the server took the data (HTTP 2xx). */
    public boolean post(String channel, byte[] data) {
        Request request = new Request.Builder().url(BASE_URL + channel)
                .post(RequestBody.create(BINARY, data)).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            Logger.log(e);
            return false;
        }
    }

    /** Sends one urgent record; what was not delivered goes back to the callback to be cached. */
    public static class UrgentSendTask implements Runnable {
        public final Sender sender;
        public final byte[] data;
        public final SendCallback callback;

        public UrgentSendTask(Sender sender, byte[] data, SendCallback callback) {
            this.sender = sender;
            this.data = data;
            this.callback = callback;
        }

        public String channel() {
            return "urgent";
        }

        @Override
        public void run() {
            if (!sender.post(channel(), data) && callback != null) {
                callback.onData(data);
            }
            if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
