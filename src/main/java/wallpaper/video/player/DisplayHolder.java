/*
 * Caches the application's display metrics at class load, so AppApplication.instance must already
 * exist.
 */
package wallpaper.video.player;

import android.util.DisplayMetrics;

import com.jalmelio.mxwallpaper.AppApplication;

public class DisplayHolder {
	public static DisplayMetrics displayMetrics = AppApplication.instance.getResources().getDisplayMetrics();
}
