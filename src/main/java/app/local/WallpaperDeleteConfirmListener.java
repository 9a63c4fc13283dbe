/*
 * Confirm handler for the wallpaper delete dialog. It deletes the adapter's selected items, leaves
 * edit mode, and only then dismisses the dialog holding the button.
 */
package app.local;

import android.view.View;

public class WallpaperDeleteConfirmListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    public WallpaperDeleteConfirmListener(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.adapter.deleteSelected();
        fragment.exitEditMode();
        fragment.deleteDialog.dismiss();
    }
}
