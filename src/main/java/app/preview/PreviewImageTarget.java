package app.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.e.a.s.k.b_2;

import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;

public class PreviewImageTarget extends c.e.a.s.j.c_2 {
    public final PreviewActivity activity;

    public PreviewImageTarget(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(@Nullable Drawable placeholder) {
        //ignored
    }

    @Override
    public void a(@NonNull Object resource, @Nullable b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.sharePreparing = false;
        if (!activity.isDestroyed()) {
            activity.showShareDialog(bitmap);
        }
    }
}
