/*
 * Implements VideoPlayer over the player object that initialize builds, and also serves as that
 * player's listener, passing the ready state to readyListener and size reports to sizeListener.
 * Playback waits for a surface: start without one only sets pendingStart, and setSurfaceTexture
 * replays that start once the surface is attached. prepare builds a looping source from videoUri
 * and hands it over, and the prepared flag makes start prepare once until stop or release clears
 * it. initialize must run first, and again after release, because player is null otherwise.
 */
package wallpaper.video.player;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.view.Surface;

import c.j.a.a.a0.g_2;
import c.j.a.a.b0.k;
import c.j.a.a.b0.m;
import c.j.a.a.c0.p;
import c.j.a.a.f_2;
import c.j.a.a.q;
import c.j.a.a.r;
import c.j.a.a.y.l;

import com.jalmelio.mxwallpaper.AppApplication;

public class WallpaperVideoPlayer implements VideoPlayer, f_2.a_2, q.c_2 {
	public q player;
	public ReadyListener readyListener;
	public VideoSizeListener sizeListener;
	public Surface surface;
	/**
	 * True from setSurfaceTexture until onSurfaceTextureDestroyed; while it is false, pause is
	 * ignored and start is deferred.
	 */
	public boolean surfaceReady;
	/**
	 * Set by a start that found no surface; setSurfaceTexture consumes it and clears it.
	 */
	public boolean pendingStart;
	/**
	 * Only setMuted sets it; while it is true, setVideoUri prepares at once instead of waiting for
	 * start.
	 */
	public boolean muted;
	/**
	 * Set as soon as prepare hands a source over; stop and release clear it.
	 */
	public boolean prepared;
	public Uri videoUri;
	public boolean released;

	@Override
	public void initialize() {
		released = false;
		new Handler();
		k bandwidthMeter = new k();
		c.j.a.a.a0.a_2.a_3 videoTrackSelectionFactory = new c.j.a.a.a0.a_2.a_3(bandwidthMeter);
		c.j.a.a.a0.c_2 trackSelector = new c.j.a.a.a0.c_2(videoTrackSelectionFactory);
		player = new q(new c.j.a.a.d_2(AppApplication.instance), trackSelector, new c.j.a.a.c_2());
		player.b.a(this);

		player.n = this;
		// release keeps the surface field, so a surface from an earlier session is attached to the
		// new player.
		if (surface != null) {
			player.b();
			player.a(surface, false);
		}
	}

	@Override
	public boolean isReleased() {
		return released;
	}

	@Override
	public boolean isPlaying() {
		if (player == null) {
			return false;
		}
		return player.a();
	}

	@Override
	public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
		surfaceReady = false;
	}

	@Override
	public void pause() {
		if (player == null) {
			return;
		}
		if (!surfaceReady) {
			return;
		}
		player.b.a(false);
	}

	@Override
	public void prepare() {
		if (player == null) {
			return;
		}
		if (videoUri == null) {
			return;
		}
		// Marked before the source is built, so a repeated start does not prepare again.
		prepared = true;
		k bandwidthMeter = new k();
		m dataSourceFactory = new m(
				AppApplication.instance, p.a(AppApplication.instance, "com.jalmelio.mxwallpaper"), bandwidthMeter);
		c.j.a.a.v.c_2 extractorsFactory = new c.j.a.a.v.c_2();

		c.j.a.a.y.d_2 videoSource = new c.j.a.a.y.d_2(videoUri, dataSourceFactory, extractorsFactory, null, null);
		c.j.a.a.y.e_2 loopingSource = new c.j.a.a.y.e_2(videoSource);
		player.b.a(loopingSource);
	}

	@Override
	public void release() {
		// Resets the flags for a fresh initialize; videoUri, surface, surfaceReady and both
		// listeners keep their values.
		if (player != null) {
			player.b.stop();
			player.a((Surface) null);
			player.release();
			player = null;
			prepared = false;
			pendingStart = false;
			muted = false;
			released = true;
		}
	}

	@Override
	public void start() {
		if (player == null) {
			return;
		}
		// Example: calling start and then setSurfaceTexture first sets pendingStart to true, then
		// sets surfaceReady to true and replays start, which prepares because prepared is still
		// false.
		if (!surfaceReady) {
			pendingStart = true;
			return;
		}
		player.b.a(true);
		if (!prepared) {
			prepare();
		}
	}

	public void setMuted(boolean muted) {
		if (player == null) {
			return;
		}
		this.muted = muted;
		// Passes 1 or 0 to the same call that setVolume uses.
		if (!muted) {
			player.a(1f);
		} else {
			player.a(0f);
		}
	}

	public void setVolume(float volume) {
		player.a(volume);
	}

	/** A source has been handed to the player and not stopped since. */
	@Override
	public boolean isStarted() {
		return prepared;
	}

	/** Initialised and not released. */
	@Override
	public boolean isActive() {
		return player != null;
	}

	/** Drops the current source; the next start prepares the source set then. */
	@Override
	public void stop() {
		if (player == null) {
			return;
		}
		player.b.stop();
		prepared = false;
	}

	/** Every source is played as a looping source, so there is nothing to switch. */
	@Override
	public void setLooping(boolean looping) {
	}

	@Override
	public void setPlayWhenReady(boolean playWhenReady) {
		// With no surface, true is deferred through pendingStart and false does nothing.
		if (playWhenReady) {
			start();
		} else {
			pause();
		}
	}

	public void setReadyListener(ReadyListener listener) {
		this.readyListener = listener;
	}

	@Override
	public void setSizeListener(VideoSizeListener sizeListener) {
		this.sizeListener = sizeListener;
	}

	@Override
	public void setVideoUri(Uri uri) {
		if (player == null) {
			return;
		}
		if (uri == null) {
			return;
		}
		videoUri = uri;
		if (muted) {
			prepare();
		}
	}

	@Override
	public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
		// A new Surface is made on every call.
		surface = new Surface(surfaceTexture);
		player.a(surface);
		surfaceReady = true;

		// Replays a deferred start only if the same check that isPlaying uses shows the player is
		// not playing.
		if (pendingStart && !player.a()) {
			start();
		}
		// Cleared whether or not the start ran.
		pendingStart = false;
	}

	@Override
	public void a(boolean playWhenReady, int playbackState) {
		// 3: player is ready
		if (playbackState == 3) {
			if (readyListener != null) {
				readyListener.onReady();
			}
		}
	}

	@Override
	public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
		if (sizeListener != null) {
			sizeListener.onVideoSize(width, height);
		}
	}

	@Override
	public void b() {

	}

	@Override
	public void b(boolean isLoading) {

	}

	@Override
	public void c() {

	}

	@Override
	public void a(c.j.a.a.e_2 error) {
		// Errors are only printed; prepared and the other flags keep their values.
		error.printStackTrace();
	}

	@Override
	public void a(c.j.a.a.m playbackParameters) {

	}

	@Override
	public void a(r timeline, Object manifest) {

	}

	@Override
	public void a(l trackGroups, g_2 trackSelections) {

	}
}
