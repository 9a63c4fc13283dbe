/*
 * Callback that WallpaperVideoPlayer invokes when its player reports readiness.
 */
package wallpaper.video.player;

public interface ReadyListener {
	public void onReady();
}
