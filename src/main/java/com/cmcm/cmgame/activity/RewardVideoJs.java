package com.cmcm.cmgame.activity;

import app.gameactivity.GameActivity;

/**
 * The game page's bridge for rewarded videos (window.RewardVideo). The game center has no
 * rewarded-video ad to show, so the bridge offers the game no command.
 */
public class RewardVideoJs {
    public final GameActivity activity;

    public RewardVideoJs(GameActivity activity) {
        this.activity = activity;
    }

    public class RewardVideoJsInterface {
    }
}
