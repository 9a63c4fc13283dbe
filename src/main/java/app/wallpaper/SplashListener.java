/*
 * Reacts to splash events on behalf of a WelcomeActivity. It shows the default image on failure
 * and stops the activity's pending subscription once the splash appears. It ends the activity when
 * the splash is dismissed and marks it on a click.
 */
package app.wallpaper;

import android.app.Activity;
import android.view.View;

import com.jalmelio.mxwallpaper.WelcomeActivity;
import com.jalmelio.orex.open.SplashActionListener;
import com.jalmelio.orex.open.XError;

public class SplashListener implements SplashActionListener {

    public final WelcomeActivity welcomeActivity;
    public final Activity activity;

    public SplashListener(WelcomeActivity welcomeActivity, Activity activity) {
        this.welcomeActivity = welcomeActivity;
        this.activity = activity;
    }

    @Override
    public void onFailed(XError error) {
        welcomeActivity.defaultImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPresented() {
        // Disposal happens only if a subscription exists and is still live. The field is then
        // nulled, so a repeated call does nothing.
        if (welcomeActivity.subscription != null && !welcomeActivity.subscription.isDisposed()) {
            welcomeActivity.subscription.dispose();
        }
        welcomeActivity.subscription = null;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }

    @Override
    public void onClicked() {
        // A click does not finish anything here; it only sets finishOnResume on the welcome
        // activity.
        welcomeActivity.finishOnResume = true;
    }
}
