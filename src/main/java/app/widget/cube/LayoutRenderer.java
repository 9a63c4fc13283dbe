package app.widget.cube;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

import app.layout.LayoutRepository;

/**
 * Takes the cards a card's "load more" brought (LayoutRepository.requestPartLayout).
 */
public interface LayoutRenderer extends LayoutRepository.LayoutListener {
    void onPartLayoutLoaded(List<CubeLayoutInfo> layouts);
}
