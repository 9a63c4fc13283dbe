package cmgame.data.config.cube;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cmgame.data.config.cube.card.CubeCard;

/**
 * Reports the cards of a layout through the reporter registered for each card kind (CardRegistry
 * registers them); kinds without one are not reported.
 */
public class CubeReporter {
    public static final Map<String, CubeCard> cards = new HashMap<>();

    public static void register(String view, CubeCard card) {
        cards.put(view, card);
    }

    /** action 0 is shown; tab names the tab the cards are on (null for the main list). */
    public static void report(int action, int startPosition, String sceneId, List<CubeLayoutInfo> layouts, String tab) {
        if (layouts == null) {
            return;
        }
        for (int i = 0; i < layouts.size(); i++) {
            CubeLayoutInfo info = layouts.get(i);
            CubeCard card = cards.get(info.getView());
            if (card != null) {
                card.report(action, startPosition + i, sceneId, info, tab);
            }
        }
    }
}
