/*
 * Adds swipe-to-go-back to every subclass. The activity is wrapped by SmartSwipe with one
 * StayConsumer enabled only for the left direction. Completing that swipe calls onBackPressed, the
 * same path the back key takes.
 */
package com.jalmelio.mxwallpaper.common.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.StayConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;

public class SwipeBackActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // removeAllConsumers runs before addConsumer, so the StayConsumer is the only consumer on
        // the wrapper.
        SwipeConsumer swipeConsumer = (StayConsumer) SmartSwipe.wrap(this)
                .removeAllConsumers()
                .addConsumer(new StayConsumer());
        swipeConsumer.setEdgeSize(0);
        swipeConsumer.enableDirection(SwipeConsumer.DIRECTION_LEFT);
        // 滑动返回时关闭页面
        swipeConsumer.addListener(new SimpleSwipeListener() {
            @Override
            public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction) {
                onBackPressed();
            }
        });
    }
}
