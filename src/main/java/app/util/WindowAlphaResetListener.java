package app.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * When a popup closes, sets the host window's alpha back to fully opaque.
 */
public final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
    public final View anchor;

    public WindowAlphaResetListener(View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void onDismiss() {
        // The anchor's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        Window window = ((Activity) anchor.getContext()).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        window.setAttributes(params);
    }
}
