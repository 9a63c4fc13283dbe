/*
 * Enforces a minimum gap, in seconds, between two shows of one popup, using the last-show time
 * that PopupManager stores in milliseconds.
 */
package c.g.a.magicdialog.conditions;

import cmgame.data.config.GameUtils;
import game.sdk.core.magicdialog.conditions.state.PopState;
import app.webview.GameLauncher;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class IntervalCondition implements Condition {
    @Override
    public boolean matches(PopState popState) {
        PopItemBean item = popState.item;
        String popId = item.getPopups_id();
        long currentTime = System.currentTimeMillis();
        long lastShowTime = GameLauncher.getLong(GameUtils.keyFor(popId) + "_dialog_show_last", 0L);
        // Elapsed ms are cut to whole seconds. For example, a popup last shown 30 500 ms ago gives
        // 30, so an interval setting of 60 rejects it.
        long interval = (currentTime - lastShowTime) / 1000;

        long minInterval = item.getInterval();
        // A popup never shown reads 0 as its last time, so the elapsed value is the whole epoch
        // time and the popup passes.
        if (interval > 0 && minInterval > interval) {
            return true;
        }
        return false;
    }
}
