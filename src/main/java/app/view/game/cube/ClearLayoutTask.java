package app.view.game.cube;

/**
 * Empties the view when there is no layout to show.
 */
public class ClearLayoutTask implements Runnable {
    public final CubePresenter presenter;

    public ClearLayoutTask(CubePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.view != null) {
            presenter.view.clearLayout();
        }
    }
}
