package app.view.game.cube;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

/**
 * Adds the rest of a layout's cards.
 */
public class AppendLayoutTask implements Runnable {
    public final CubePresenter presenter;
    public final List<CubeLayoutInfo> layouts;

    public AppendLayoutTask(CubePresenter presenter, List<CubeLayoutInfo> layouts) {
        this.presenter = presenter;
        this.layouts = layouts;
    }

    @Override
    public void run() {
        if (presenter.view != null) {
            presenter.view.appendLayout(layouts);
        }
    }
}
