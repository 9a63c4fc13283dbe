package lib.common.base.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jalmelio.downloader.FileEntity;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import lib.download.core.DownloadWorker;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** Logging, state broadcasts, tracking requests and file removal for the download service. */
public class DownloadUtils {
    public static final String TAG = "download";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Tells an ad's listeners about its state by broadcast instead of a callback: the action given,
     * or "<package>.download.STATE", with the entity as extra "data".
     */
    public static void notifyAdBroadcast(Context context, String action, FileEntity entity) {
        Intent intent = new Intent(action != null ? action : context.getPackageName() + ".download.STATE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("data", entity);
        context.sendBroadcast(intent);
    }

    public static void reportRequest(FileEntity entity, String url, Map<String, String> body) {
        reportRequest(entity, Collections.singletonList(url), body);
    }

    /** Sends each tracking url in the background, as a GET or, when reportMethod is "post", a form POST of body. */
    public static void reportRequest(FileEntity entity, List<String> urls, Map<String, String> body) {
        for (String url : urls) {
            Request.Builder builder = new Request.Builder().url(url);
            if ("post".equals(entity.reportMethod)) {
                FormBody.Builder form = new FormBody.Builder();
                if (body != null) {
                    for (Map.Entry<String, String> entry : body.entrySet()) form.add(entry.getKey(), entry.getValue());
                }
                builder.post(form.build());
            }
            DownloadWorker.client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e("report failed " + url + ": " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
