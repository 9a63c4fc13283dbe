/*
 * Click listener that dismisses the WallpaperDialog given at construction, whichever view was
 * clicked.
 */
package app.home.ui;

import android.view.View;

import com.jalmelio.mxwallpaper.feature.home.WallpaperDialog;

public class WallpaperDialogButtonListener implements View.OnClickListener {
    public final WallpaperDialog dialog ;
    public WallpaperDialogButtonListener(WallpaperDialog wallpaperDialog) {
        this.dialog = wallpaperDialog ;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
