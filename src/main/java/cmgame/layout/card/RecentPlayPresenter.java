/*
 * Presenter for the recent-play card; its loadData body is empty, so binding a layout entry loads
 * nothing.
 */
package cmgame.layout.card;

import game.sdk.core.base.presenter.BasePresenter;
import cube.context.CubeComponent;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RecentPlayPresenter extends BasePresenter<CubeComponent> {

    public RecentPlayPresenter(CubeComponent cubeComponent) {
        super(cubeComponent);
    }

    @Override
    public void loadData(CubeLayoutInfo layoutInfo, int position) {

    }
}
