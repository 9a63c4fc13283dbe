/*
 * Key listener for preview-activity dialogs. Back dismisses the dialog and returns true so the key
 * is consumed, and any other key returns false for the dialog's default handling.
 */
package app.preview;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;

public class PreviewBackKeyListener implements DialogInterface.OnKeyListener {
    public final PreviewActivity activity;

    public PreviewBackKeyListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
