package com.jalmelio.mxwallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.jalmelio.mxwallpaper.feature.FeedBackActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The splash: its 5-second countdown, the ad that replaces it, and its return after a long absence. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    TestScheduler time = new TestScheduler();

    @Before
    public void virtualTime() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void realTime() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void closesOnItsTimerWhileNoAdHasShown() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        assertTrue(welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        time.advanceTimeBy(4999, TimeUnit.MILLISECONDS);
        assertFalse(welcome.isFinishing());
        time.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aShownAdStopsTheTimerAndClosesWhenItEnds() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, welcome.adContainer.getChildCount());
        assertNull(welcome.subscription);
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        assertFalse(welcome.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void showsAgainAfterTwoMinutesInTheBackground() {
        ActivityController<FeedBackActivity> screen = Robolectric.buildActivity(FeedBackActivity.class).setup();
        leaveFor(screen, 60_000L);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        leaveFor(screen, 120_000L);
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());
    }

    void leaveFor(ActivityController<?> screen, long millis) {
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        screen.pause().stop();
        assertEquals(2, AppApplication.foregroundState);
        AppApplication.backgroundTime -= millis;
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        screen.restart().start().resume();
    }

    void importance(int importance) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = RuntimeEnvironment.getApplication().getPackageName();
        process.importance = importance;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }
}
