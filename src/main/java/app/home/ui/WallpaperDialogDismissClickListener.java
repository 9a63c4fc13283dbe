/*
 * Click listener that dismisses its WallpaperDialog on any click, acting the same as
 * WallpaperDialogButtonListener.
 */
package app.home.ui;

import android.view.View;

import com.jalmelio.mxwallpaper.feature.home.WallpaperDialog;

public class WallpaperDialogDismissClickListener implements View.OnClickListener {
    public final WallpaperDialog dialog ;
    public WallpaperDialogDismissClickListener(WallpaperDialog wallpaperDialog) {
        this.dialog = wallpaperDialog ;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
