/*
 * Quit-dialog listener that keeps a reference to the game page the dialog belongs to.
 */
package app.gameactivity;

import com.cmcm.cmgame.common.dialog.GameQuitAdDialog;

/**
 * 退出弹窗的回调，持有所属的游戏页面.
 */
public class GameCallback implements GameQuitAdDialog.QuitListener {
    public GameActivity activity;

    protected GameCallback(GameActivity activity) {
        this.activity = activity;
    }
}
