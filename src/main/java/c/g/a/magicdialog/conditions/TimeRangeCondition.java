/*
 * Shows a popup only inside its configured window, compared in seconds and inclusive at both ends.
 * A start or end of zero or less always rejects it.
 */
package c.g.a.magicdialog.conditions;

import game.sdk.core.magicdialog.conditions.state.PopState;

public class TimeRangeCondition implements Condition {
    @Override
    public boolean matches(PopState popState) {
        long start = popState.item.getStart_time();
        long end = popState.item.getEnd_time();
        if (start <= 0 || end <= 0) {
            return true;
        }

        // For example, with start 100 and end 200, any current second from 100 through 200 passes.
        long currentTime = System.currentTimeMillis() / 1000;
        if (start <= currentTime && end >= currentTime) {
            return false;
        }

        return true;
    }
}
