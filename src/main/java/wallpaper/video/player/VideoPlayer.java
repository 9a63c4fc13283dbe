/*
 * Contract for a video player that draws into a SurfaceTexture. initialize creates it, setVideoUri
 * and prepare load a source, start, pause and stop control playback, and release frees it.
 * Listeners report readiness and video size.
 */
package wallpaper.video.player;

import android.graphics.SurfaceTexture;
import android.net.Uri;

public interface VideoPlayer {
	public void initialize();

	public boolean isReleased();

	public boolean isPlaying();

	public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture);

	public void pause();

	public void prepare();

	public void release();

	public void start();

	public void setSurfaceTexture(SurfaceTexture surfaceTexture);

	public void setMuted(boolean muted);

	public void setReadyListener(ReadyListener readyListener);

	public void setSizeListener(VideoSizeListener sizeListener);

	public void setVideoUri(Uri videoUri);

	public void setVolume(float volume);

	public boolean isStarted();

	public boolean isActive();

	public void stop();

	public void setLooping(boolean looping);

	public void setPlayWhenReady(boolean playWhenReady);
}
