/*
 * Opens LocalActivity from the clicked view and then closes the popup.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.jalmelio.mxwallpaper.feature.local.LocalActivity;

public final class PopupLocalClickListener implements View.OnClickListener {
    public final PopupWindow popup;

    public PopupLocalClickListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the clicked view, so the activity is started from the screen that
        // shows the popup.
        Context context = v.getContext();
        LocalActivity.start(context);
        popup.dismiss();
    }
}
