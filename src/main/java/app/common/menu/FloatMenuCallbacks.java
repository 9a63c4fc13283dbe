package app.common.menu;

import android.view.View;

import app.gameactivity.GameActivity;

/**
 * Callbacks of the game page's floating menu.
 */
public class FloatMenuCallbacks {
    public interface FloatMenuClickListener {
        /** Opens the menu dialog of the game page the floating button sits on. */
        default void onMenuClick(View menu) {
            if (menu.getContext() instanceof GameActivity) {
                ((GameActivity) menu.getContext()).showPlayDialog(0);
            }
        }
    }
}
