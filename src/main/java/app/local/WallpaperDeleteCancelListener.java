/*
 * Cancel handler for the wallpaper delete dialog: it only dismisses the fragment's current
 * deleteDialog, leaving the selection and edit mode unchanged.
 */
package app.local;

import android.view.View;

public class WallpaperDeleteCancelListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    public WallpaperDeleteCancelListener(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.deleteDialog.dismiss();
    }
}
