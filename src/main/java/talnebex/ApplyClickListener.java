/*
 * Applies the chosen background when the apply button is clicked. It reads the onOff, wx and qq
 * check boxes from the setbgActivity, writes them to ServicePrefs, broadcasts the alpha and switch
 * state, shows a success toast and logs a MobclickAgent event.
 */
package talnebex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.IndicatorUtils;

import talnebex.service.ServicePrefs;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.talnebex.setbgActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ApplyClickListener implements View.OnClickListener {

    public final setbgActivity activity;

    public ApplyClickListener(setbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        boolean onoff = activity.onOffCheckBox.isChecked();
        boolean wx = activity.wxCheckBox.isChecked();
        boolean qq = activity.qqCheckBox.isChecked();

        // When switched on, it stores the wallpaper path, video flag, both per-app flags and the
        // alpha; when off, only the two per-app flags are set to false and the stored path stays.
        if (onoff) {
            ServicePrefs.getInstance().setString("filepath", activity.wallpaperName);
            ServicePrefs.getInstance().editor.putBoolean("isvideo", activity.isVideo);
            ServicePrefs.getInstance().editor.putBoolean("com.tencent.mm", wx);
            ServicePrefs.getInstance().editor.putBoolean("com.tencent.mobileqq", qq);

            ServicePrefs.getInstance().editor.putInt("alpha", activity.progress);
        } else {
            ServicePrefs.getInstance().editor.putBoolean("com.tencent.mm", false);
            ServicePrefs.getInstance().editor.putBoolean("com.tencent.mobileqq", false);
        }

        int alpha = activity.progress;
        // The broadcast carries the progress even when the switch is off, since only the
        // preference writes depend on onoff.
        Bundle bundle = new Bundle();
        bundle.putInt("alpha", activity.progress);
        bundle.putBoolean("onOff", onoff);
        Intent timeIntent = new Intent();
        timeIntent.setAction("com.jalmelio.app.setbg");
        timeIntent.putExtras(bundle);
        activity.sendBroadcast(timeIntent);

        IndicatorUtils.showToast(activity, activity.getString(R.string.third_bg_apply_succeed));

        //统计
        Map<String, String> map = new HashMap<String, String>();
        // The event map always has switchState; qqState and wechatState are added only when the
        // switch is on, so off sends just switchState=off.
        map.put("switchState", onoff ? "on" : "off");
        if (onoff) {
            map.put("qqState", qq ? "on" : "off");
            map.put("wechatState", wx ? "on" : "off");
        }
        MobclickAgent.onEvent(activity, "Wallpaper_bg_LK", map);
    }
}
