package app.util;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.jalmelio.mxwallpaper.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final PopupWindow popup;

    public SettingClickListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Opens the settings from the clicked view's context, then closes the menu.
        v.getContext().startActivity(new Intent(v.getContext(), SettingActivity.class));
        popup.dismiss();
    }
}
