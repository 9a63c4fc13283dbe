package sdk.download.task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one report off the main thread: POSTs extra to url. A failure is only printed.
 */
public class ReportTask extends AsyncTask<Context, Void, Integer> {
    public final String url;
    public final String extra;

    public ReportTask(String url, String extra) {
        this.url = url;
        this.extra = extra;
    }

    @Override
    protected Integer doInBackground(Context... contexts) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(extra.getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
