package com.jalmelio.mxwallpaper.common.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import c.d.a.a.e_2;
import c.d.a.a.i_2;
import c.d.a.a.k.a_2;

import com.billy.android.swipe.SmartSwipeWrapper;

/**
 * Adds swipe-back to BaseActivity. A completed swipe behaves like pressing back.
 */
public class SwipeBackActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Existing consumers are removed first so only this swipe consumer stays attached.
        i_2 swipeConsumer = (a_2) e_2.a(this)
                .removeAllConsumers()
                .addConsumer(new a_2());
        swipeConsumer.o = 0;
        swipeConsumer.m |= 1;
        // 滑动返回时关闭页面
        swipeConsumer.a(new c.d.a.a.m.a_2() {
            @Override
            public void c(SmartSwipeWrapper wrapper, i_2 consumer, int direction) {
                onBackPressed();
            }
        });
    }
}
