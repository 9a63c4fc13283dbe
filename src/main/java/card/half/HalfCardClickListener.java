/*
 * Handles a click on one half-width card. It opens the deep link through GameUtils, then reports
 * action 15 with the tab and theme name, both read from the adapter at click time.
 */
package card.half;

import android.content.Context;
import android.view.View;

import cmgame.data.config.GameUtils;
import game.sdk.core.report.EventBuilder;

public class HalfCardClickListener implements View.OnClickListener {
    public final HalfCardAdapter adapter;
    public final HalfCardDescInfo.HalfCardEntry item;

    public HalfCardClickListener(HalfCardAdapter adapter, HalfCardDescInfo.HalfCardEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        GameUtils.handleDeepLinkString(context, null);

        EventBuilder event = new EventBuilder();
        event.setAction(15);
        event.put("gamename", null);
        // Reading the adapter on each click picks up whatever context the holder assigned most
        // recently.
        event.put("tab", adapter.cubeLayout.cubeId);
        event.put("theme_name", adapter.templateId);
        event.report();
    }
}
