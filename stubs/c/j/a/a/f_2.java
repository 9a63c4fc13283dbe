// Stands in for ExoPlayer 2's ExoPlayer (not served), under the short name the code uses; hands the
// playing on to android.media.MediaPlayer. a(a_2) is addListener, a(boolean) setPlayWhenReady,
// a(e_2) prepare. States as ExoPlayer's: 1 idle, 2 buffering, 3 ready, 4 ended.
package c.j.a.a;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class f_2 implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener {

    /** EventListener: a(boolean, int) onPlayerStateChanged, b(boolean) onLoadingChanged, a(e_2)
     *  onPlayerError, c() onPositionDiscontinuity, a(m), a(r, Object), a(l, g_2) parameter, timeline
     *  and track changes. */
    public interface a_2 {
        void a(boolean playWhenReady, int playbackState);

        void b(boolean isLoading);

        void a(e_2 error);

        void c();

        void a(m playbackParameters);

        void a(r timeline, Object manifest);

        void a(c.j.a.a.y.l trackGroups, c.j.a.a.a0.g_2 trackSelections);
    }

    public final q owner;
    public final List<a_2> listeners = new CopyOnWriteArrayList<>();
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public float volume = 1f;
    public boolean playWhenReady;
    public boolean prepared;
    public int state = 1;

    public f_2(q owner) {
        this.owner = owner;
    }

    public void a(a_2 listener) {
        listeners.add(listener);
    }

    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) mediaPlayer.start();
            else mediaPlayer.pause();
        }
        setState(state);
    }

    /** Starts reading the looping source; ready (3) is reported once MediaPlayer has prepared it. */
    public void a(c.j.a.a.y.e_2 source) {
        stop();
        c.j.a.a.y.d_2 media = source.source;
        Context context = media.dataSourceFactory.context;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setLooping(true);
        mediaPlayer.setSurface(surface);
        mediaPlayer.setVolume(volume, volume);
        try {
            mediaPlayer.setDataSource(context, media.uri,
                    Collections.singletonMap("User-Agent", media.dataSourceFactory.userAgent));
            setState(2);
            for (a_2 l : listeners) l.b(true);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(new e_2("Cannot open " + media.uri, e));
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        if (state != 1) setState(1);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    public void release() {
        stop();
        listeners.clear();
    }

    public void setState(int state) {
        this.state = state;
        for (a_2 l : listeners) l.a(playWhenReady, state);
    }

    public void fail(e_2 error) {
        stop();
        for (a_2 l : listeners) l.a(error);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) return;
        prepared = true;
        for (a_2 l : listeners) l.b(false);
        if (playWhenReady) mp.start();
        setState(3);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer) fail(new e_2("MediaPlayer error " + what + "/" + extra, null));
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (owner.n != null && width > 0 && height > 0) owner.n.a(width, height, 0, 1f);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && owner.n != null) owner.n.b();
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mediaPlayer && !mp.isLooping()) setState(4);
    }
}
