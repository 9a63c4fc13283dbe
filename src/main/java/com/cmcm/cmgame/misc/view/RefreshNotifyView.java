package com.cmcm.cmgame.misc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.mxwallpaper.R;

/**
 * The game page's error view: an image, a message and a retry button.
 */
public class RefreshNotifyView extends LinearLayout {
    public final ImageView refreshImage;
    public final TextView refreshText;
    public final Button refreshButton;

    public RefreshNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFFFFF);
        setClickable(true);
        refreshImage = new ImageView(context);
        refreshText = new TextView(context);
        refreshButton = new Button(context);
        refreshButton.setText(R.string.cmgame_sdk_retry_game);
        addView(refreshImage);
        addView(refreshText);
        addView(refreshButton);
    }

    public void setRefreshText(int textId) {
        refreshText.setText(textId);
    }

    public void setRefreshImage(int drawableId) {
        refreshImage.setImageResource(drawableId);
    }

    public void setOnRefreshClick(final OnRefreshClickListener listener) {
        refreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefreshClick();
            }
        });
    }

    public interface OnRefreshClickListener {
        void onRefreshClick();
    }
}
