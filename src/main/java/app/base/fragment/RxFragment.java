/*
 * Publishes each fragment lifecycle step as a FragmentEvent on a BehaviorSubject, so reactive work
 * can be tied to the fragment's lifetime, and reports page start and end to an analytics agent.
 * Every public callback hands off to a private helper. Events for coming up (attach, create, view
 * created, start, resume) are sent after the superclass call, and events for going down (pause,
 * stop, destroy view, destroy, detach) are sent before it.
 */
package app.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

public class RxFragment extends Fragment {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so code that subscribes
     * late still learns the current stage; it holds no event until the first one is emitted.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Activity context) {
        this.onAttached(context);
    }

    private void onAttached(Activity context) {
        super.onAttach(context);
        this.lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.onCreated(savedInstanceState);
    }

    private void onCreated(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        this.onDestroyed();
    }

    /**
     * DESTROY goes out before super.onDestroy so subscribers bound to it end while the fragment
     * has not yet run its own teardown.
     */
    private void onDestroyed() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        this.onDestroyViewed();
    }

    private void onDestroyViewed() {
        this.lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        this.onDetached();
    }

    private void onDetached() {
        this.lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        this.onPaused();
    }

    private void onPaused() {
        this.lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        this.onResumed();
    }

    private void onResumed() {
        super.onResume();
        this.lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        this.onStarted();
        // The page name is the runtime subclass's simple name, so each concrete fragment is
        // tracked on its own; onStop ends the same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    private void onStarted() {
        super.onStart();
        this.lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        this.onStopped();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    private void onStopped() {
        this.lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.onViewReady(view, savedInstanceState);
    }

    private void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

}
