/*
 * Back-key handler for the wallpaper delete dialog. Because the dialog is non-cancelable, this
 * listener is what lets Back close it the way the cancel button does.
 */
package app.local;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class WallpaperDialogKeyListener implements DialogInterface.OnKeyListener {
    public final WallpaperFragment fragment;

    public WallpaperDialogKeyListener(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The key action is not checked, so the first Back event (the key-down) dismisses;
        // returning true marks the event handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
