package com.jalmelio.mxwallpaper;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.wallpaper.SplashListener;
import app.wallpaper.WelcomeStartConsumer;
import c.q.c.c.j;
import c.r.a.d.c_2;

import com.jalmelio.mxwallpaper.common.activities.BaseActivity;
import com.jalmelio.orex.open.GoldSplash;
import com.umeng.analytics.MobclickAgent;

import d.a.d_2;
import d.a.g_2;
import d.a.l;
import d.a.p.b_2;
import d.a.s.e.b.e_2;
import d.a.s.e.b.i_2;
import d.a.s.e.b.o;
import d.a.s.e.b.q;
import d.a.s.e.b.r;
import d.a.s.e.b.s;
import d.a.u.a_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Splash screen. It loads a splash ad and starts a countdown of SPLASH_DELAY_MS whose result goes
 * to WelcomeStartConsumer, tied to this activity's lifecycle.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Clamped at zero by Math.max below, so a negative value would fire at once.
     */
    private static final long SPLASH_DELAY_MS = 5000L;

    public b_2 subscription;
    public ViewGroup adContainer;
    public ImageView defaultImage;
    public GoldSplash goldSplash;
    /**
     * When true, the next onResume closes this screen. load() resets it to false.
     */
    public boolean finishOnResume = false;

    public static void closeActivity(WelcomeActivity activity) {
        activity.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        adContainer = findViewById(R.id.ad_container);
        defaultImage = findViewById(R.id.default_welcome);

        // The ad load starts before the countdown is subscribed, so both run in parallel.
        load(adContainer);

        // 倒计时，在主线程回调
        TimeUnit unit = TimeUnit.MILLISECONDS;
        l scheduler = a_2.a;
        d.a.s.b.b_2.a(unit, "unit is null");
        d.a.s.b.b_2.a(scheduler, "scheduler is null");
        g_2 timer = new s(Math.max(SPLASH_DELAY_MS, 0L), unit, scheduler).b(d.a.o.a.a_2.a());

        // 生命周期结束时终止倒计时
        d.a.v.a_2 subject = this.u;
        e_2 lifecycle = new e_2<>(subject);
        d.a.r.e_2<c.r.a.d.a_2, c.r.a.d.a_2> correspondingEvents = c_2.a;
        j.a(lifecycle, "lifecycle == null");
        j.a(correspondingEvents, "correspondingEvents == null");
        new AtomicReference<>();
        d.a.s.e.b.l sharedLifecycle = new d.a.s.e.b.l<>(new d.a.s.e.b.j(lifecycle));
        g_2 source1 = new q<>(sharedLifecycle, 1L).a(correspondingEvents);
        o source2 = new o<>(sharedLifecycle, 1L);
        c.r.a.c_2 eventCombiner = new c.r.a.c_2();
        d.a.s.b.b_2.a(source1, "source1 is null");
        d.a.s.b.b_2.a(source2, "source2 is null");
        d.a.r.e_2 combiner = d.a.s.b.a_2.a(eventCombiner);
        int bufferSize = d_2.a;
        d.a.j[] sources = {source1, source2};
        d.a.s.b.b_2.a(sources, "sources is null");
        d.a.s.b.b_2.a(combiner, "combiner is null");
        d.a.s.b.b_2.a(bufferSize, "bufferSize");
        // The buffer size passed here is double the default, for example 128 when the default is
        // 64.
        d.a.s.e.b.b_2 combined = new d.a.s.e.b.b_2<>(sources, null, combiner, bufferSize << 1, false);
        d.a.r.e_2 valueSupplier = c.r.a.a_2.a;
        d.a.s.b.b_2.a(valueSupplier, "valueSupplier is null");
        i_2 withFallback = new i_2<>(combined, valueSupplier);
        d.a.r.f_2 predicate = c.r.a.a_2.b;
        d.a.s.b.b_2.a(predicate, "predicate is null");
        d.a.s.e.b.d_2 lifecycleEnd = new d.a.s.e.b.d_2<>(withFallback, predicate);
        j.a(lifecycleEnd, "observable == null");
        d.a.s.b.b_2.a(lifecycleEnd, "other is null");
        g_2 bound = new r<>(timer, lifecycleEnd);
        d.a.s.b.b_2.a(bound, "source is null");
        // The handle is kept in subscription.
        subscription = bound.a(new WelcomeStartConsumer(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the splash ad created in load().
        if (goldSplash != null) {
            goldSplash.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK and HOME are consumed so these keys cannot leave the splash early.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (finishOnResume) {
            finish();
        }
    }

    private void load(@NonNull ViewGroup adContainer) {
        finishOnResume = false;
        // The GoldSplash is created once per activity instance and reused on later loads.
        if (goldSplash == null) {
            goldSplash = new GoldSplash(this, "YOUR_SPLASH_AD_ID", adContainer
                    , new SplashListener(this, this));
        }

        goldSplash.load();
    }

}
