package game.sdk.core;

import com.jalmelio.mxwallpaper.R;

/**
 * Counts of the game center's layouts.
 */
public final class IntegerRes {
    public static final int cmgamesdk_quit_game_rec_game_row = R.integer.cmgamesdk_quit_game_rec_game_row;
}
