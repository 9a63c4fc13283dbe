/*
 * Handles main tab switches by comparing the tab id with fixed tab labels. Every switch first
 * deselects the activity's widget label; one label then hides its tab's badge and stores a guided
 * flag, another sends an analytics event, and a third reselects the widget label.
 */
package app.home.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TabHost;

import app.helper.AppHelper;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.MainActivity;
import com.umeng.analytics.MobclickAgent;

public class MainTabChangeListener implements TabHost.OnTabChangeListener {

    public final MainActivity activity ;
    public MainTabChangeListener(MainActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onTabChanged(String tabId) {
        AppHelper.logInfoPair("onTabChanged=tabId=", tabId,  "tablog");
        // Deselecting first leaves the widget label selected only while its own tab is current.
        activity.widgetText.setSelected(false);
        if ("头像".equals(tabId)) {
            final View view = activity.tabViews.get(tabId);
            // A tab with no registered view skips both hiding the badge and storing the flag.
            if ( view != null ) {
                view.findViewById(R.id.badge_view).setVisibility(View.GONE);
                SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
                preferences.edit().putBoolean("new_emoji_guided", true).apply();
            }
        }
        else if ("指尖特效".equals(tabId)) {
            MobclickAgent.onEvent(activity.getApplicationContext(), "Wallpaper_Hand_Enter_YYN");
        }
        else if ("小部件".equals(tabId)) {
            activity.widgetText.setSelected(true);
        }
    }
}
