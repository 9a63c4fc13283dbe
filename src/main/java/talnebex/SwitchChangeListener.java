/*
 * On each switch change, it saves the wallpaper path, video flag and progress to ServicePrefs
 * under the 2-suffixed keys. It then broadcasts an open or close action matching the new checked
 * state.
 */
package talnebex;

import android.content.Intent;
import android.widget.CompoundButton;

import talnebex.service.ServicePrefs;

import com.jalmelio.mxwallpaper.feature.home.talnebex.setbgActivity;

public class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final setbgActivity activity;

    public SwitchChangeListener(setbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean open) {
        ServicePrefs.getInstance().setString("filepath2", activity.wallpaperName);
        ServicePrefs.getInstance().setVideoFlag(activity.isVideo);
        ServicePrefs.getInstance().editor.putInt("progress2", activity.progress);
        // Only the action differs between the branches, and neither intent carries extras.
        if (open) {
            Intent timeIntent = new Intent();
            timeIntent.setAction("com.jalmelio.app.open");
            activity.sendBroadcast(timeIntent);
        } else {
            Intent timeIntent = new Intent();
            timeIntent.setAction("com.jalmelio.app.close");
            activity.sendBroadcast(timeIntent);
        }
    }
}
