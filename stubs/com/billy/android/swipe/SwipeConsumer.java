// Stands in for SmartSwipe's com.billy.android.swipe.SwipeConsumer (not served): which directions
// may be swiped, from how near the edge (0: anywhere), and who hears that a swipe opened.
package com.billy.android.swipe;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

public class SwipeConsumer {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_TOP = 4;
    public static final int DIRECTION_BOTTOM = 8;

    public int mEnableDirection;
    public int mEdgeSize;
    public final List<SwipeListener> mListeners = new ArrayList<>();

    public SwipeConsumer setEdgeSize(int size) {
        mEdgeSize = size;
        return this;
    }

    public SwipeConsumer enableDirection(int direction) {
        mEnableDirection |= direction;
        return this;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    /** A swipe in direction (from the left edge towards the right is DIRECTION_LEFT) that started at x, y. */
    public boolean accepts(int direction, float x, float y, int width, int height) {
        if ((mEnableDirection & direction) == 0) return false;
        if (mEdgeSize <= 0) return true;
        switch (direction) {
            case DIRECTION_LEFT: return x <= mEdgeSize;
            case DIRECTION_RIGHT: return x >= width - mEdgeSize;
            case DIRECTION_TOP: return y <= mEdgeSize;
            default: return y >= height - mEdgeSize;
        }
    }

    public void onOpened(SmartSwipeWrapper wrapper, int direction) {
        for (SwipeListener listener : new ArrayList<>(mListeners)) {
            listener.onSwipeOpened(wrapper, this, direction);
        }
    }
}
