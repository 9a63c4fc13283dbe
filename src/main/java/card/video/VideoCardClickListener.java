/*
 * Handles a click on one video card. It opens the deep link through GameUtils, then reports action
 * 17 with the game name given at construction and the tab and theme name read from the adapter at
 * click time.
 */
package card.video;

import android.content.Context;
import android.view.View;

import cmgame.data.config.GameUtils;
import game.sdk.core.report.EventBuilder;

public class VideoCardClickListener implements View.OnClickListener {
    public final VideoCardAdapter adapter;
    public final VideoCardDescInfo.VideoCardEntry item;
    /**
     * Fixed for the life of the listener. VideoCardAdapter passes an empty string.
     */
    public final String gameName;

    public VideoCardClickListener(VideoCardAdapter adapter, VideoCardDescInfo.VideoCardEntry item, String gameName) {
        this.adapter = adapter;
        this.item = item;
        this.gameName = gameName;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        GameUtils.handleDeepLinkString(context, null);

        EventBuilder event = new EventBuilder();
        event.setAction(17);
        event.put("gamename", gameName);
        event.put("tab", adapter.cubeLayout.cubeId);
        event.put("theme_name", adapter.templateId);
        event.report();
    }
}
