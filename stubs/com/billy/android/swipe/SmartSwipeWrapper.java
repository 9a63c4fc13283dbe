// Stands in for SmartSwipe's com.billy.android.swipe.SmartSwipeWrapper (not served): a layout around
// the content that takes over a drag once it goes past the touch slop in a direction one of its
// consumers accepts, and on release past a third of its size tells that consumer the swipe opened.
package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper extends FrameLayout {
    public final List<SwipeConsumer> consumers = new ArrayList<>();
    public final int touchSlop;
    public float downX, downY;
    public SwipeConsumer current;
    public int direction;

    public SmartSwipeWrapper(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartSwipeWrapper removeAllConsumers() {
        consumers.clear();
        return this;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumers.add(consumer);
        return consumer;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    public boolean track(MotionEvent ev) {
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        boolean horizontal = Math.abs(dx) >= Math.abs(dy);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                current = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null && Math.max(Math.abs(dx), Math.abs(dy)) > touchSlop) {
                    int dir = horizontal ? (dx > 0 ? SwipeConsumer.DIRECTION_LEFT : SwipeConsumer.DIRECTION_RIGHT)
                            : (dy > 0 ? SwipeConsumer.DIRECTION_TOP : SwipeConsumer.DIRECTION_BOTTOM);
                    for (SwipeConsumer consumer : consumers) {
                        if (consumer.accepts(dir, downX, downY, getWidth(), getHeight())) {
                            current = consumer;
                            direction = dir;
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    boolean byX = (direction & (SwipeConsumer.DIRECTION_LEFT | SwipeConsumer.DIRECTION_RIGHT)) != 0;
                    float distance = byX ? Math.abs(dx) : Math.abs(dy);
                    SwipeConsumer consumer = current;
                    current = null;
                    if (distance * 3 >= (byX ? getWidth() : getHeight())) {
                        consumer.onOpened(this, direction);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        return current != null;
    }
}
