package app.local.ui;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import app.local.VideoFragment;
import app.local.WallpaperFragment;
import app.local.LocalFragment;
import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.mxwallpaper.feature.local.LocalActivity;

import java.util.HashMap;

/**
 * Refreshes the local tabs and reports which tab was entered.
 */
public class LocalPageChangeListener implements ViewPager.OnPageChangeListener {

	public final LocalActivity activity;

	public LocalPageChangeListener(LocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		HashMap<String, String> params;
		String type;

		Log.e("testpage", "on page select===>" + position);
		LocalActivity activity = this.activity;
		// Assumes fragments holds at least three entries, in the order video, wallpaper, widget.
		// Selecting any of them takes all three out of edit mode, since they share the title button.
		if (position == 0 || position == 1 || position == 2) {
			((VideoFragment) activity.fragments.get(0)).exitEditMode();
			((WallpaperFragment) activity.fragments.get(1)).exitEditMode();
			((LocalFragment) activity.fragments.get(2)).exitEditMode();
		}
		params = new HashMap<String, String>();
		switch (position) {
		case 0:
			type = "video";
			break;
		case 1:
			type = "wallpaper";
			break;
		case 2:
			type = "widget";
			break;
		// Positions past the third are reported as video.
		default:
			type = "video";
		}
		params.put("Type", type);
		WallpaperUtils2.reportAgentEvent(this.activity, "Wallpaper_Local_Enter_ZXM", params);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

}
