/*
 * Caps how often a popup shows: it is rejected once its stored show count reaches the item's
 * frequency. For example, frequency 3 lets counts 0, 1 and 2 show and hides the popup at 3.
 */
package c.g.a.magicdialog.conditions;

import cmgame.data.config.GameUtils;
import game.sdk.core.magicdialog.conditions.state.PopState;
import app.webview.GameLauncher;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class FrequencyCondition implements Condition {
    @Override
    public boolean matches(PopState popState) {
        PopItemBean item = popState.item;
        String popId = item.getPopups_id();

        int maxFreq = item.getFrequency();

        // This is the same count that PopupManager increments each time it posts this popup.
        int showCount = GameLauncher.getInt(GameUtils.keyFor(popId) + "_dialog_show_count", 0);
        if (showCount >= maxFreq) {
            return true;
        }
        return false;
    }
}
