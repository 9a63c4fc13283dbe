package game.sdk.core;

import com.jalmelio.mxwallpaper.R;

/**
 * Styles of the game center's dialogs.
 */
public final class StyleRes {
    public static final int cmgamesdk_dialog = R.style.cmgamesdk_dialog;
}
