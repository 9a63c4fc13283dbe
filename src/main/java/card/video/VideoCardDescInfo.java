/*
 * Card description type that the video presenter casts cache results to. Its entries carry no
 * fields.
 */
package card.video;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;

public class VideoCardDescInfo extends BaseCardDescInfo {

    public static class VideoCardEntry {

    }
}
