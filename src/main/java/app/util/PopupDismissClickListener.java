/*
 * Closes the given popup when the view this listener is attached to is clicked.
 */
package app.util;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final PopupWindow popup;

    public PopupDismissClickListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
