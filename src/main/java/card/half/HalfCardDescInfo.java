/*
 * Card description type that cache results are cast to. Its entry type carries no fields.
 */
package card.half;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;

public class HalfCardDescInfo extends BaseCardDescInfo {

    public static class HalfCardEntry {
    }

}
