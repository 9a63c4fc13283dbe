package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.menu.FloatMenuCallbacks;
import game.sdk.core.ResourceDrawables;

/**
 * The game page's floating menu button (over the game, left edge); a tap opens the menu dialog.
 */
public class FloatMenuView extends FrameLayout {
    public final ImageView floatButton;
    public FloatMenuCallbacks.FloatMenuClickListener listener;

    public FloatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        floatButton = new ImageView(context);
        floatButton.setImageResource(ResourceDrawables.cmgame_sdk_ic_more);
        addView(floatButton, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        floatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(FloatMenuView.this);
                }
            }
        });
    }

    public void setClickItemListener(FloatMenuCallbacks.FloatMenuClickListener listener) {
        this.listener = listener;
    }
}
