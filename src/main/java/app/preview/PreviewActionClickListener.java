/*
 * Click listener that opens the overlay-permission settings through WallpaperUtils2, with the
 * preview activity as context, no matter which view was clicked.
 */
package app.preview;

import android.view.View;

import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;

public class PreviewActionClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewActionClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WallpaperUtils2.openOverlayPermissionSettings(activity);
    }
}
