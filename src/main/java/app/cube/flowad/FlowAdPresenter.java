/*
 * Presenter that, when asked to load data, tells its FlowAdView to load the ad keyed by the layout
 * item's id.
 */
package app.cube.flowad;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import game.sdk.core.base.presenter.BasePresenter;

public class FlowAdPresenter extends BasePresenter<FlowAdView> {
    public FlowAdPresenter(FlowAdView view) {
        super(view);
    }

    @Override
    public void loadData(CubeLayoutInfo info, int position) {
        view.loadAd(info.getId());
    }
}
