/*
 * Downloads the image at url through Glide into a cache file on a background thread, decodes that
 * file into a drawable, and hands it to EffectFragment.showBackground on the main thread. The file
 * field is written in doInBackground and read again in onPostExecute. Any failure, including
 * running out of memory while decoding, yields a null drawable, which showBackground treats as a
 * failed load.
 */
package app.effect.apply;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import app.glide.GlideRequest;
import app.glide.GlideRequests;

import java.io.File;
import java.util.concurrent.ExecutionException;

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
        Drawable drawable = null;
        try {
            if (false) {
                throw new InterruptedException();
            }
            if (false) {
                throw new ExecutionException(null);
            }
            GlideRequest<File> requestBuilder = ((GlideRequests) Glide.with(context)).asFile();
            requestBuilder.load(url);
            // The future is also the request's listener, so a failed load ends the wait too.
            FutureTarget<File> target = requestBuilder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
            // get blocks this worker thread until Glide finishes; Integer.MIN_VALUE for both sizes
            // is Glide's original-size marker, so the downloaded file is not resized.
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
        // Reached only after a caught error, so drawable is still null here.
        return drawable;
    }

    @Override
    public void onPostExecute(Drawable result) {
        String path = "";
        if (file != null && file.exists()) {
            path = file.getAbsolutePath();
        }
        TextUtils.isEmpty(path);
        fragment.showBackground(result);
    }
}
