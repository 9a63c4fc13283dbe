package c.g.a.magicdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.magicdialog.ui.MagicPopDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import app.webview.AppContext;
import app.webview.GameLauncher;
import app.webview.HttpUtil;
import cmgame.data.config.GameUtils;
import game.sdk.core.GamePopupHolder;
import game.sdk.core.IdRes2;
import stubserver.StubServer;

/** The stand-in's popup config deciding which pop-up the game list shows. */
@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {

    static Dialog waitForDialog(Dialog before) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no pop-up");
    }

    @Test
    public void configDecidesThePopup() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupManager manager = PopupManager.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_id", AppContext.getAppId());
        params.put("version", 1);
        HttpUtil.postAsync(PopupManager.popupListPath, params,
                new ConfigLoadCallback(manager, new GamePopupHolder(new GameView(activity), activity)));

        // scene "1" lists an expired pop-up first: the next one shows
        MagicPopDialog dialog = (MagicPopDialog) waitForDialog(null);
        assertEquals("p_new_game", dialog.item.getPopups_id());
        assertEquals(1, GameLauncher.getInt(GameUtils.keyFor("p_new_game") + "_dialog_show_count", 0));

        // its picture starts game 2048 and closes it for good
        dialog.findViewById(IdRes2.cmgame_sdk_dialog_image).performClick();
        assertTrue(!dialog.isShowing());
        assertTrue(GameLauncher.getBoolean(GameUtils.keyFor("p_new_game") + "_dialog_clicked", false));
        Intent game = null;
        for (int i = 0; i < 200 && game == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            game = shadowOf((Application) AppContext.getApplication()).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals("2048", game.getStringExtra("ext_game_id"));

        manager.showScenePopups(activity, "1");
        MagicPopDialog next = (MagicPopDialog) waitForDialog(dialog);
        assertEquals("p_event", next.item.getPopups_id());
    }
}
