package game.sdk.core.base.presenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import cube.context.CubeContext;

/**
 * Loads a card's data into its view; cubeContext is the scene the card is bound in.
 */
public abstract class BasePresenter<V> {
    public V view;
    public CubeContext cubeContext;

    public BasePresenter(V view) {
        this.view = view;
    }

    public abstract void loadData(CubeLayoutInfo layoutInfo, int position);

    public void release() {
    }
}
