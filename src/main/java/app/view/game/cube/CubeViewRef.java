package app.view.game.cube;

import app.layout.LayoutRepository;

/**
 * Where a scene's layout goes: the presenter that asked for it.
 */
public class CubeViewRef implements LayoutRepository.LayoutDataListener {
    public final CubePresenter presenter;
    public final String sceneId;

    public CubeViewRef(CubePresenter presenter, String sceneId) {
        this.presenter = presenter;
        this.sceneId = sceneId;
    }
}
