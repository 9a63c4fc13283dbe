package app.wallpaper2.effect;

import android.os.Handler;
import android.os.Looper;

/**
 * Asks for a frame about every 16 ms on the main thread while the effect has something to show;
 * start() asks for at least one.
 */
public class EffectFrameController implements Runnable {
    public final FrameCallback callback;
    public volatile EffectFile effect;
    public volatile boolean running;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public EffectFrameController(FrameCallback callback) {
        this.callback = callback;
    }

    public void start() {
        running = true;
        handler.removeCallbacks(this);
        handler.post(this);
    }

    @Override
    public void run() {
        if (!running) return;
        callback.onFrame();
        EffectFile e = effect;
        if (e != null && !e.isFinished() && e.isActive()) {
            handler.postDelayed(this, 16);
        } else {
            running = false;
        }
    }

    public interface FrameCallback {
        void onFrame();
    }
}
