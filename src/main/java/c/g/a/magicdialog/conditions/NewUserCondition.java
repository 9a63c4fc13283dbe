/*
 * Holds a popup back from recently installed users. With new_user_days set to N above zero, the
 * popup is rejected until N days have passed since the install time.
 */
package c.g.a.magicdialog.conditions;

import game.sdk.core.magicdialog.conditions.state.PopState;
import app.webview.InstallTime;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

import java.util.concurrent.TimeUnit;

public class NewUserCondition implements Condition {
    @Override
    public boolean matches(PopState popState) {
        long installTime = InstallTime.get();
        long currentTime = System.currentTimeMillis();

        long installInterval = currentTime - installTime;
        PopItemBean item = popState.item;
        int newUserDays = item.getNew_user_days();
        // Zero or negative days turn this rule off.
        if (newUserDays <= 0) {
            return false;
        }

        // For example, 3 days is 259 200 000 ms; an install 2 days ago is younger than that, so
        // the popup is hidden.
        long minInstallInterval = TimeUnit.DAYS.toMillis(newUserDays);

        if (minInstallInterval > installInterval) {
            return true;
        }
        return false;
    }
}
