package c.g.a.magicdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.activity.H5GameActivityTest;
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
import game.sdk.core.IdRes;
import stubserver.Await;

/** The stand-in's popup config deciding which pop-up the game list shows, with its picture. */
@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {

    static Dialog waitForDialog(Dialog before) {
        Await.until("a pop-up", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void configDecidesThePopup() throws Exception {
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
        ImageView picture = dialog.findViewById(IdRes.cmgame_sdk_dialog_image);
        Await.until("the pop-up's picture", () -> picture.getDrawable() != null);

        // its picture starts game 2048 and closes it for good
        picture.performClick();
        assertTrue(!dialog.isShowing());
        assertTrue(GameLauncher.getBoolean(GameUtils.keyFor("p_new_game") + "_dialog_clicked", false));
        assertEquals("2048", H5GameActivityTest.nextStarted().getStringExtra("ext_game_id"));

        manager.showScenePopups(activity, "1");
        MagicPopDialog next = (MagicPopDialog) waitForDialog(dialog);
        assertEquals("p_event", next.item.getPopups_id());
    }
}
