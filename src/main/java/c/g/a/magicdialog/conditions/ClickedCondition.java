/*
 * Rejects a popup when its item is flagged clicked and a true value is stored under the popup's
 * key with the suffix "_dialog_clicked". Items that are not flagged clicked are never rejected by
 * this rule.
 */
package c.g.a.magicdialog.conditions;

import cmgame.data.config.GameUtils;
import game.sdk.core.magicdialog.conditions.state.PopState;
import app.webview.GameLauncher;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class ClickedCondition implements Condition {
    @Override
    public boolean matches(PopState popState) {
        PopItemBean item = popState.item;
        if (!item.isClicked()) {
            return false;
        }

        String popId = item.getPopups_id();
        boolean show = GameLauncher.getBoolean(GameUtils.keyFor(popId) + "_dialog_clicked", false);
        if (show) {
            return true;
        }
        return false;
    }
}
