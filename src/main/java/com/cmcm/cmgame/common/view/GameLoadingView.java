package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmelio.mxwallpaper.R;

/**
 * Covers the game page until the game has loaded: a spinner and "加载中…".
 */
public class GameLoadingView extends LinearLayout {
    public GameLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF223344);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.cmgame_sdk_loading);
        text.setTextColor(0xFFFFFFFF);
        addView(text);
    }
}
