/*
 * Glide target that receives the bitmap to be shared. Success and failure both clear the
 * activity's sharePreparing flag, and on success the share dialog opens with the bitmap unless the
 * activity is already destroyed.
 */
package app.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;

public class PreviewImageTarget extends CustomTarget<Bitmap> {
    public final PreviewActivity activity;

    public PreviewImageTarget(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        //ignored
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The flag is cleared here as well as on success, so it never stays set after a load ends.
        activity.sharePreparing = false;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.sharePreparing = false;
        // The load can finish after the activity has been destroyed, and in that case the bitmap
        // is dropped without showing any dialog.
        if (!activity.isDestroyed()) {
            activity.showShareDialog(bitmap);
        }
    }
}
