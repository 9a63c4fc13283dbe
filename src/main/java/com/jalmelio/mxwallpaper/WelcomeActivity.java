/*
 * Shows a welcome layout and asks a GoldSplash to load into the ad_container view. It also runs a
 * single 5000 ms timer whose tick goes to a WelcomeStartConsumer on the main thread. The timer is
 * cut short by a stream built from the activity's RxLifecycle events: the first event seen is
 * mapped to the event that ends it, and the timer stops once a later event matches. BACK and HOME
 * key presses are consumed, and the activity finishes in onResume when finishOnResume is set.
 */
package com.jalmelio.mxwallpaper;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.wallpaper.SplashListener;
import app.wallpaper.WelcomeStartConsumer;
import com.trello.rxlifecycle3.OutsideLifecycleException;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.internal.Preconditions;

import com.jalmelio.mxwallpaper.common.activities.BaseActivity;
import com.jalmelio.orex.open.GoldSplash;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableCombineLatest;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.internal.operators.observable.ObservablePublishAlt;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.internal.operators.observable.ObservableSkip;
import io.reactivex.internal.operators.observable.ObservableTake;
import io.reactivex.internal.operators.observable.ObservableTakeUntil;
import io.reactivex.internal.operators.observable.ObservableTimer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {

    /**
     * Delay before the timer fires. Math.max below clamps it at zero, so a negative value would
     * fire at once.
     */
    private static final long SPLASH_DELAY_MS = 5000L;

    public Disposable subscription;
    public ViewGroup adContainer;
    public ImageView defaultImage;
    public GoldSplash goldSplash;
    /**
     * Checked in onResume; load resets it to false before the splash loads.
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

        load(adContainer);

        // 倒计时，在主线程回调
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // ObservableTimer emits one 0L after the delay on a computation thread and then completes.
        Observable timer = new ObservableTimer(Math.max(SPLASH_DELAY_MS, 0L), unit, scheduler).observeOn(AndroidSchedulers.mainThread());

        // 生命周期结束时终止倒计时
        // lifecycle() hands out the activity's lifecycle subject, hidden.
        Observable<ActivityEvent> lifecycle = lifecycle();
        Function<ActivityEvent, ActivityEvent> correspondingEvents = WelcomeActivity::correspondingEvent;
        Preconditions.checkNotNull(lifecycle, "lifecycle == null");
        Preconditions.checkNotNull(correspondingEvents, "correspondingEvents == null");
        // Publish plus refCount shares a single subscription to the lifecycle stream between the
        // take(1) and skip(1) branches below, so both see the same sequence of events.
        ObservableRefCount<ActivityEvent> sharedLifecycle = new ObservableRefCount<>(new ObservablePublishAlt<>(lifecycle));
        // source1 takes the first event delivered and maps it to its ending event; if that first
        // event is CREATE, the ending event is DESTROY. source2 carries every event after that
        // first one.
        Observable source1 = new ObservableTake<>(sharedLifecycle, 1L).map(correspondingEvents);
        ObservableSkip source2 = new ObservableSkip<>(sharedLifecycle, 1L);
        // combineLatest pairs the fixed ending event with each later event and yields true only on
        // a match. For example, with DESTROY as the end, the events START, RESUME, PAUSE and STOP
        // each give false, and DESTROY gives true.
        BiFunction<ActivityEvent, ActivityEvent, Boolean> eventCombiner = (bindUntilEvent, lifecycleEvent) -> lifecycleEvent.equals(bindUntilEvent);
        ObjectHelper.requireNonNull(source1, "source1 is null");
        ObjectHelper.requireNonNull(source2, "source2 is null");
        Function combiner = Functions.toFunction(eventCombiner);
        int bufferSize = Flowable.bufferSize();
        ObservableSource[] sources = {source1, source2};
        ObjectHelper.requireNonNull(sources, "sources is null");
        ObjectHelper.requireNonNull(combiner, "combiner is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // The buffer is twice Flowable.bufferSize(). With delayError false, an error from either
        // branch ends the combined stream at once, which the next step turns into a value.
        ObservableCombineLatest combined = new ObservableCombineLatest<>(sources, null, combiner, bufferSize << 1, false);
        Function<Throwable, Boolean> valueSupplier = WelcomeActivity::resumeOutsideLifecycle;
        ObjectHelper.requireNonNull(valueSupplier, "valueSupplier is null");
        ObservableOnErrorReturn withFallback = new ObservableOnErrorReturn<>(combined, valueSupplier);
        Predicate<Boolean> predicate = shouldComplete -> shouldComplete;
        ObjectHelper.requireNonNull(predicate, "predicate is null");
        // Only true values pass, so lifecycleEnd emits exactly when the ending event arrives.
        ObservableFilter lifecycleEnd = new ObservableFilter<>(withFallback, predicate);
        Preconditions.checkNotNull(lifecycleEnd, "observable == null");
        ObjectHelper.requireNonNull(lifecycleEnd, "other is null");
        // takeUntil disposes the timer and completes as soon as lifecycleEnd emits. If that
        // happens before 5000 ms, the WelcomeStartConsumer never receives the tick.
        Observable bound = new ObservableTakeUntil<>(timer, lifecycleEnd);
        ObjectHelper.requireNonNull(bound, "source is null");
        subscription = bound.subscribe(new WelcomeStartConsumer(this));
    }

    /**
     * The event that ends a binding made at the given event, as RxLifecycle's activity mapping;
     * after DESTROY there is none.
     */
    private static ActivityEvent correspondingEvent(ActivityEvent event) {
        switch (event) {
            case CREATE: return ActivityEvent.DESTROY;
            case START: return ActivityEvent.STOP;
            case RESUME: return ActivityEvent.PAUSE;
            case PAUSE: return ActivityEvent.STOP;
            case STOP: return ActivityEvent.DESTROY;
            default: throw new OutsideLifecycleException("Cannot bind to Activity lifecycle when outside of it.");
        }
    }

    /**
     * Binding outside the lifecycle completes at once, as in RxLifecycle; other errors go on.
     */
    private static Boolean resumeOutsideLifecycle(Throwable throwable) {
        if (throwable instanceof OutsideLifecycleException) {
            return true;
        }
        // Exceptions.propagate throws runtime exceptions and errors as they are and wraps checked
        // ones, so onErrorReturn passes them downstream as errors.
        throw Exceptions.propagate(throwable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the GoldSplash created by load, if one was created.
        if (goldSplash != null) {
            goldSplash.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so BACK does not leave the welcome screen; every other
        // key gets the default handling.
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
        // finishOnResume is public; when it is true, the activity finishes as soon as it resumes.
        if (finishOnResume) {
            finish();
        }
    }

    private void load(@NonNull ViewGroup adContainer) {
        finishOnResume = false;
        // The GoldSplash is created only once and reused if load runs again, but its load() call
        // runs every time. The SplashListener receives this activity in both arguments.
        if (goldSplash == null) {
            goldSplash = new GoldSplash(this, "YOUR_SPLASH_AD_ID", adContainer
                    , new SplashListener(this, this));
        }

        goldSplash.load();
    }

}
