package game.sdk.core;

import com.jalmelio.mxwallpaper.R;

/**
 * Layouts of the game center's pages, cards and dialogs.
 */
public final class LayoutRes {
    public static final int cmgame_sdk_magic_dialog_activity = R.layout.cmgame_sdk_magic_dialog_activity;
}
