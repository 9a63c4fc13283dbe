// Stands in for ExoPlayer 2's SimpleExoPlayer (not served), under the short name the code uses: b
// is the player (f_2) that MediaPlayer plays through, n the video listener. a() is getPlayWhenReady,
// a(Surface) setVideoSurface, b() removeSurfaceCallbacks, a(Surface, boolean)
// setVideoSurfaceInternal, a(float) setVolume.
package c.j.a.a;

import android.view.Surface;

public class q {
    /** VideoListener: a(...) onVideoSizeChanged, b() onRenderedFirstFrame. */
    public interface c_2 {
        void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void b();
    }

    public final f_2 b;
    public c_2 n;
    public final d_2 renderersFactory;
    public Surface surface;
    public boolean ownsSurface;

    public q(d_2 renderersFactory, c.j.a.a.a0.c_2 trackSelector, c.j.a.a.c_2 loadControl) {
        this.renderersFactory = renderersFactory;
        this.b = new f_2(this);
    }

    public boolean a() {
        return b.playWhenReady;
    }

    public void a(Surface surface) {
        b();
        a(surface, false);
    }

    public void b() {
        // Only a SurfaceHolder or TextureView given to the player has callbacks; none is here.
    }

    public void a(Surface surface, boolean ownsSurface) {
        if (this.surface != null && this.surface != surface && this.ownsSurface) {
            this.surface.release();
        }
        this.surface = surface;
        this.ownsSurface = ownsSurface;
        b.setSurface(surface);
    }

    public void a(float volume) {
        b.setVolume(volume);
    }

    public void release() {
        b.release();
        if (surface != null && ownsSurface) surface.release();
        surface = null;
    }
}
