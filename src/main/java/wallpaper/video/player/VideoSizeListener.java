/*
 * Receives the video's pixel width and height when the player reports them.
 */
package wallpaper.video.player;

public interface VideoSizeListener {
	public void onVideoSize(int width, int height);
}
