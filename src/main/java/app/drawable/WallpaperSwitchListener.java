/*
 * Switch listener for the editor's preview background. When checked, it sets widgetBgLayout's
 * background to a drawable made from the wallpaper image under the edited theme's path. When
 * unchecked, it hands the background back to the activity's refreshWallpaper.
 */
package app.drawable;

import android.widget.CompoundButton;

import com.jalmelio.widget.WidgetEditorActivity;
import com.jalmelio.widget.utils.FileUtils;
import com.jalmelio.widget.utils.WidgetFileUtils;

public class WallpaperSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final WidgetEditorActivity activity;

    public WallpaperSwitchListener(WidgetEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            activity.widgetBgLayout.setBackground(
                    FileUtils.bitmap2Drawable(activity.getEditThemePath(WidgetFileUtils.getIconsJpg(WidgetFileUtils.wallpaper)))); //背景
        } else {
            WidgetEditorActivity.refreshWallpaper(activity);
        }
    }

}
