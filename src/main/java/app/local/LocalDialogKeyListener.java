/*
 * Dismisses its dialog when Back is pressed and consumes that key, leaving every other key to
 * default handling; LocalFragment attaches it to the non-cancelable delete dialog.
 */
package app.local;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class LocalDialogKeyListener implements DialogInterface.OnKeyListener {
    public final LocalFragment fragment;

    public LocalDialogKeyListener(LocalFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            return true;
        }
        // False lets the dialog handle keys other than Back in the usual way.
        return false;
    }
}
