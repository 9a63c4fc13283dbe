/*
 * Consumer that ignores the emitted Long and passes the stored WelcomeActivity to
 * WelcomeActivity.closeActivity on each emission.
 */
package app.wallpaper;

import com.jalmelio.mxwallpaper.WelcomeActivity;

import io.reactivex.functions.Consumer;

public class WelcomeStartConsumer implements Consumer<Long> {

    public final WelcomeActivity welcomeActivity;

    public WelcomeStartConsumer(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void accept(Long aLong) {
        WelcomeActivity.closeActivity(welcomeActivity);
    }
}
