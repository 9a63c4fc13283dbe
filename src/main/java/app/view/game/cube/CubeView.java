package app.view.game.cube;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

/**
 * A view that shows the cards of a layout.
 */
public interface CubeView {
    void setLayout(List<CubeLayoutInfo> layouts);

    void appendLayout(List<CubeLayoutInfo> layouts);

    void clearLayout();
}
