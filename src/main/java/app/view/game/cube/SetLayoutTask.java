package app.view.game.cube;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

/**
 * Shows the first cards of a layout.
 */
public class SetLayoutTask implements Runnable {
    public final CubePresenter presenter;
    public final List<CubeLayoutInfo> layouts;

    public SetLayoutTask(CubePresenter presenter, List<CubeLayoutInfo> layouts) {
        this.presenter = presenter;
        this.layouts = layouts;
    }

    @Override
    public void run() {
        if (presenter.view != null) {
            presenter.view.setLayout(layouts);
        }
    }
}
