/*
 * Uses activity stop and resume events to detect when the app goes to the background and comes
 * back, and on such a return may reopen the welcome screen. onActivityStopped records the
 * background time and sets returningFromBackground. The next onActivityResumed consumes that flag,
 * or pendingBackground, stamps the launch time and decides whether to start WelcomeActivity. The
 * flags are kept on the shared AppApplication instance, while the state and both times are static
 * fields there.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.IndicatorUtils;

import com.jalmelio.mxwallpaper.AppApplication;
import com.jalmelio.mxwallpaper.WelcomeActivity;
import com.jalmelio.widget.WidgetEditorActivity;

/**
 * Keeps foreground state in static AppApplication fields: foregroundState 2 after leaving the app, 1
 * on a tracked return, 0 otherwise.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Its pendingBackground and returningFromBackground flags carry state from a stop to the next
     * resume.
     */
    public final AppApplication application;

    public ActivityLifecycleTracker(AppApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        String message = "onActivityCreated--activity=" + activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        String message = "onActivityStarted--activity=" + activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        String message = "onActivityResumed--activity=" + activity;

        // Either flag marks this resume as a return to the app. Both are cleared, so later resumes
        // in the same visit take the else branch.
        if (application.pendingBackground || application.returningFromBackground) {
            application.pendingBackground = false;
            application.returningFromBackground = false;
            AppApplication.foregroundState = 1;
            AppApplication.launchTime = System.currentTimeMillis();
            // The class names are compared, so only the editor activity itself, not a subclass of
            // it, is excluded from the welcome screen.
            boolean isEditorActivity = WidgetEditorActivity.class.getName().equals(activity.getClass().getName());
            if (application == null) {
                throw null;
            }
            // Show the welcome screen again after at least two minutes in the background
            boolean callStartWindow = IndicatorUtils.isIndicatorVisible(activity) && (AppApplication.foregroundState == 1 && AppApplication.launchTime - AppApplication.backgroundTime >= 120000L) && !isEditorActivity;
            // Example: backgroundTime 1,000,000 and launchTime 1,130,000 give 130,000, which is at
            // least 120,000, so the welcome screen starts.
            if (callStartWindow) {
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context, not from an activity.
                Intent intent = new Intent(activity, WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        } else {
            // An ordinary resume resets the state to 0, so state 1 lasts only until the next
            // resume.
            AppApplication.foregroundState = 0;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        String message = "onActivityStopped--activity=" + activity;
        // Only a stop that leaves the whole app in the background records the time and arms
        // returningFromBackground for the next resume.
        if (!AppApplication.isAppForeground(activity)) {
            AppApplication.foregroundState = 2;
            AppApplication.backgroundTime = System.currentTimeMillis();
            application.returningFromBackground = true;
        } else {
            // A stop that leaves the app in the foreground resets the state without touching
            // backgroundTime or the flag.
            AppApplication.foregroundState = 0;
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        String message = "onActivityPaused--activity=" + activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        String message = "onActivityDestroyed--activity=" + activity;

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        String message = "onActivitySaveInstanceState--activity=" + activity;
    }
}
