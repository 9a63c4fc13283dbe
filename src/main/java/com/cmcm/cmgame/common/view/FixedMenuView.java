package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.gameactivity.GameActivity;

/**
 * The game page's fixed menu button (top right); a tap opens the page's menu dialog.
 */
public class FixedMenuView extends FrameLayout {
    public final ImageView menuIcon;
    public MenuClickListener listener;

    public FixedMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        menuIcon = new ImageView(context);
        addView(menuIcon, new LayoutParams(size, size));
        menuIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuClick(FixedMenuView.this);
                }
            }
        });
    }

    public void setOnItemClickListener(MenuClickListener listener) {
        this.listener = listener;
    }

    public interface MenuClickListener {
        /** Opens the menu (share, feedback, reload, shortcut) of the game page it sits on. */
        default void onMenuClick(View menu) {
            if (menu.getContext() instanceof GameActivity) {
                ((GameActivity) menu.getContext()).showPlayDialog(0);
            }
        }
    }
}
