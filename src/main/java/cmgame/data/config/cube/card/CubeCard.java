package cmgame.data.config.cube.card;

import android.content.ContentValues;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import galralor.api.Reporter;

/**
 * Reports one card of a layout (its kind, id, position, scene and tab).
 */
public class CubeCard {
    public void report(int action, int position, String sceneId, CubeLayoutInfo info, String tab) {
        ContentValues values = new ContentValues();
        values.put("action", action);
        values.put("position", position);
        values.put("scene", sceneId);
        values.put("view", info.getView());
        values.put("card_id", info.getId());
        values.put("tab", tab == null ? "" : tab);
        Reporter.report("cmgamesdk_cube", values, false);
    }
}
