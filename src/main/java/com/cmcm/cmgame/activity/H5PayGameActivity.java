package com.cmcm.cmgame.activity;

/**
 * A game page of a game with in-game purchases; its menu floats over the game by default.
 */
public class H5PayGameActivity extends H5GameActivity {
}
