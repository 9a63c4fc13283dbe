package app.effect.apply;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import c.e.a.s.e_2;
import app.glide.GlideRequest;
import app.glide.GlideRequests;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Fetches the URL to a file and decodes it off the main thread, then passes the drawable, or null,
 * to showBackground.
 */
public class BackgroundLoadTask extends AsyncTask<Void, Void, Drawable> {
    public final Context context;
    public final EffectFragment fragment;
    public final String url;
    public File file = null;

    public BackgroundLoadTask(EffectFragment fragment, Context context, String url) {
        this.fragment = fragment;
        this.context = context;
        this.url = url;

    }

    @Override
    public Drawable doInBackground(Void... voids) {
        // Stays null after an out-of-memory error, an interruption, a failed download or a missing
        // file; showBackground treats null as an error.
        Drawable drawable = null;
        try {
            if (false) {
                throw new InterruptedException();
            }
            if (false) {
                throw new ExecutionException(null);
            }
            GlideRequest<File> requestBuilder = ((GlideRequests) c.e.a.c_2.c(context)).g();
            requestBuilder.a_8(url);
            e_2<File> target = new e_2<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
            requestBuilder.a(target, target, requestBuilder, c.e.a.u.e_2.b
            );
            // Blocks this worker thread until the request finishes.
            file = target.get();
            if (file != null && file.exists()) {
                drawable = BitmapDrawable.createFromPath(file.getAbsolutePath());
            }
            return drawable;
        } catch (OutOfMemoryError e) {
        } catch (InterruptedException |
                ExecutionException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    @Override
    public void onPostExecute(Drawable result) {
        String path = "";
        if (file != null && file.exists()) {
            path = file.getAbsolutePath();
        }
        TextUtils.isEmpty(path);
        // Runs on the main thread after doInBackground.
        fragment.showBackground(result);
    }
}
