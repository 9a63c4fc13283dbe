/*
 * Handles a click by passing the clicked view to WallpaperUtils2.showMenuPopup; WidgetFragment
 * attaches it to its menu button.
 */
package app.home.browse;

import android.view.View;

import app.wallpaper.util.WallpaperUtils2;

public class MenuClickListener implements View.OnClickListener {
    public final WidgetFragment fragment;

    public MenuClickListener(WidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        WallpaperUtils2.showMenuPopup(view);
    }
}
