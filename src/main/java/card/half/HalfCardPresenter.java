package card.half;

import cube.context.CubeComponent;
import game.sdk.core.base.presenter.BasePresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Presenter for half cards. loadData does nothing, and the holder reads the cache itself.
 */
public class HalfCardPresenter extends BasePresenter<CubeComponent> {

    public HalfCardPresenter(CubeComponent view) {
        super(view);
    }

    @Override
    public void loadData(CubeLayoutInfo cubeLayoutInfo, int page) {

    }
}
