/*
 * Back-key handler for the video delete dialog. The dialog is made non-cancelable, so this is what
 * lets Back close it the way the cancel button does.
 */
package app.local;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class VideoDialogKeyListener implements DialogInterface.OnKeyListener {
    public final VideoFragment fragment;

    public VideoDialogKeyListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The key action is not checked, so the first Back event (the key-down) dismisses;
        // returning true consumes that event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
