/*
 * Dismisses the given WallpaperDialog when the watched view is detached from its window; attaching
 * does nothing.
 */
package app.home.ui;

import android.view.View;

import com.jalmelio.mxwallpaper.feature.home.WallpaperDialog;

public class WallpaperDialogDetachListener implements View.OnAttachStateChangeListener {

    public final WallpaperDialog dialog ;
    public WallpaperDialogDetachListener(WallpaperDialog wallpaperDialog) {
        this.dialog = wallpaperDialog ;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        dialog.dismiss();
    }
}
