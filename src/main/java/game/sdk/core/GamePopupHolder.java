/*
 * Carries a GameView and its hosting Activity as final fields, typed as a PopupManager callback
 * for PopConfig popups.
 */
package game.sdk.core;

import android.app.Activity;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.magicdialog.bean.PopConfig;

import c.g.a.magicdialog.PopupManager;

public class GamePopupHolder implements PopupManager.Callback<PopConfig> {
	
	public final Activity activity;
    public final GameView gameView;
    
    public GamePopupHolder(
    		GameView gameView,
    		Activity activity) {
        this.gameView = gameView;
        this.activity = activity;
    }
}
