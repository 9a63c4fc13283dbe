package app.view.game.cube;

import android.os.Handler;
import android.os.Looper;

import app.layout.LayoutRepository;

/**
 * Loads a scene's layout for a CubeView; the view is changed on the main thread.
 */
public class CubePresenter {
    public CubeView view;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CubePresenter(CubeView view) {
        this.view = view;
    }

    public void loadLayout(String sceneId) {
        LayoutRepository.requestLayout(sceneId, new CubeViewRef(this, sceneId));
    }

    public void detach() {
        view = null;
    }
}
