package com.cmcm.cmgame.sharelib;

import game.sdk.core.report.Reporter;

/**
 * The share report (its table's name): share_action 1 menu shown, 2 shared, 3 cancelled.
 */
public class gamemoneysdk_share_info extends Reporter {
    public gamemoneysdk_share_info() {
        super("gamemoneysdk_share_info");
    }

    public void reportShareAction(CmShareBean bean, String shareAction) {
        put("game_id", bean.gameId);
        put("scene", bean.action);
        put("share_action", shareAction);
        report();
    }
}
