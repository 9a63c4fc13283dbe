/*
 * Rejects a popup that has no picture URL, and also a null state or null item, which shields the
 * later rules that read the item without checking it.
 */
package c.g.a.magicdialog.conditions;

import android.text.TextUtils;

import game.sdk.core.magicdialog.conditions.state.PopState;

public class NoPictureCondition implements Condition {
    @Override
    public boolean matches(PopState popState) {
        if (popState == null || popState.item == null) {
            return true;
        }

        if (TextUtils.isEmpty(popState.item.getPicture_url())) {
            return true;
        }
        return false;
    }

}
