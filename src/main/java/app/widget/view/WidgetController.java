/*
 * Creates the widget view for a theme type, either ViewWidgetA or ViewWidgetB, and registers
 * itself on that view as the controller. onBatteryChanged acts only for TYPE_B. It draws the
 * percentage with titles images, tells WallpaperUtils2 the level, and reloads the first app icon
 * from subtitles when the 0–4 band changes, using selectedIndex to remember the last band.
 */
package app.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.helper.AppHelper;
import app.widget.theme.ThemeType;
import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.widget.combined.entity.CfgWidget;
import com.jalmelio.widget.utils.GlideUtils;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.view.ViewWidgetA;
import com.jalmelio.widget.view.ViewWidgetB;

/**
 * 微件控制器
 * <p>
 * 创建对应类型的微件 View，并处理电量变化时的显示更新
 */
public class WidgetController {

    public CfgWidget cfg;
    public ThemeType type;
    public View widgetView;
    public View rootView;

    public String currentValue;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param type    微件类型
     */
    public WidgetController(Context context, ThemeType type) {
        this.type = type;
        // Any other type leaves widgetView null.
        switch (type) {
            case TYPE_A:
                widgetView = new ViewWidgetA(context);
                ((ViewWidgetA) widgetView).setControl(this);
                break;
            case TYPE_B:
                widgetView = new ViewWidgetB(context);
                ((ViewWidgetB) widgetView).setControl(this);
                break;
        }
    }

    /**
     * 电量变化时调用
     * <p>
     * 更新微件显示的电量信息
     *
     * @param value 电量值 (0-100)
     */
    public void onBatteryChanged(int value) {
        if (type == ThemeType.TYPE_B) {
            ViewWidgetB widgetB = (ViewWidgetB) widgetView;
            String percentStr = "" + value;
            LogUtils.e("ACTION_BATTERY_CHANGED--percentStr=" + percentStr);
            // Without both image arrays nothing happens, not even the WallpaperUtils2 update.
            if (!TextUtils.isEmpty(percentStr) && widgetB.subtitles != null && widgetB.titles != null) {
                // 除第一位外的数字图片先隐藏
                for (int j = 1; j < widgetB.batteryIcons.length; j++) {
                    widgetB.batteryIcons[j].setVisibility(View.GONE);
                }
                for (int i = 0; i < percentStr.length(); ) {
                    widgetB.batteryIcons[i].setVisibility(View.VISIBLE);
                    int digit = percentStr.charAt(percentStr.length() - 1 - i) - '0';
                    String picPath = widgetB.titles != null ? widgetB.titles[digit] : "";
                    i = AppHelper.loadDiskImage(picPath, widgetB.batteryIcons[i], i, 1);
                }
                WallpaperUtils2.onBatteryLevelChanged(value);
                // 电量分为 0-4 共五档
                int level = value / 20;
                if (value % 20 == 0) {
                    level--;
                }
                if (level > 4) {
                    level = 4;
                }
                if (level < 0) {
                    level = 0;
                }
                int lastLevel = widgetB.selectedIndex;
                // A value of -1 means no band has been drawn yet; an unchanged band returns here
                // after the digits and WallpaperUtils2 have already been updated.
                if (lastLevel != -1 && lastLevel == level) {
                    return;
                }
                widgetB.selectedIndex = level;
                if (widgetB.appIcons[0] != null) {
                    GlideUtils.glideload(widgetB.context,
                            widgetB.subtitles != null ? widgetB.subtitles[level] : "",
                            widgetB.appIcons[0]);
                }
            }
        }
    }
}
