package com.cmcm.cmgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.common.dialog.GameQuitAdDialog;
import com.cmcm.cmgame.common.view.FixedMenuView;
import com.jalmelio.mxwallpaper.game.GameActivity;
import com.jalmelio.mxwallpaper.game.GameListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.webview.AppContext;
import game.sdk.core.IdRes;
import stubserver.Await;

/** A game opened from the list: its page from its first packet, its menu (share, shortcut), and the quit dialog on back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class H5GameActivityTest {

    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Intent nextStarted() {
        Intent[] started = {null};
        Await.until("an activity started", () -> started[0] != null
                || (started[0] = shadowOf((Application) AppContext.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static H5GameActivity openFromList(String name) throws Exception {
        GameActivity list = GameListTest.open();
        ((View) withText(list.getWindow().getDecorView(), name).getParent().getParent()).performClick();
        Intent intent = nextStarted();
        assertEquals(H5GameActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
    }

    @Test
    public void gameFromTheListPlaysInItsPageAndQuitsOnBack() throws Exception {
        H5GameActivity game = openFromList("2048");
        assertEquals("2048", game.gameId);
        WebView webView = (WebView) game.webContainer.getChildAt(0);
        // the page loads once the game's first packet is unpacked, and its files answer the page's requests
        Await.until("the game page", () -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("https://xyx.game.example/games/2048/index.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, game.gameUrl));
        assertEquals(View.VISIBLE, game.loadingView.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, game.gameUrl);
        assertEquals(View.GONE, game.loadingView.getVisibility());
        // the menu opens the game's share and more dialog: a share, then a pinned shortcut
        ((FixedMenuView) game.findViewById(IdRes.fixed_menu)).menuIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("2048", ((TextView) menu.findViewById(IdRes.text_name)).getText().toString());
        Await.until("the game's icon", () -> ((ImageView) menu.findViewById(IdRes.icon_image)).getDrawable() != null);
        menu.findViewById(IdRes.share_wechat_friend_ly).performClick();
        assertFalse(menu.isShowing());
        assertTrue(game.sharePending);
        // back from the share, the page hears of it on the next resume only
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        assertEquals("javascript:onShareSuccess(true)", shadowOf(webView).getLastEvaluatedJavascript());
        webView.evaluateJavascript("later", null);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
        assertEquals("later", shadowOf(webView).getLastEvaluatedJavascript());
        ((FixedMenuView) game.findViewById(IdRes.fixed_menu)).menuIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(IdRes.create_shortcut_btn).performClick();
        Intent shortcut = game.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        assertEquals(GameActivity.class.getName(), shortcut.getComponent().getClassName());
        Robolectric.buildActivity(GameActivity.class, shortcut).setup();
        assertEquals("2048", nextStarted().getStringExtra("ext_game_id"));

        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        GameQuitAdDialog dialog = game.reportDialog;
        assertTrue(dialog.isShowing());
        List<String> shown = new ArrayList<>();
        GameListTest.texts(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("方块消除") && !shown.contains("2048"));
        // each recommended game is laid out in its column, none 0 px wide
        RecyclerView games = dialog.findViewById(IdRes.rec_game_listview);
        assertTrue(games.getChildCount() > 1);
        for (int i = 0; i < games.getChildCount(); i++) {
            assertTrue(games.getChildAt(i).getWidth() > 0);
        }
        dialog.findViewById(IdRes.cmgame_sdk_tv_quit_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void payPageClosedCallsThePageBackAndTheGameReloads() throws Exception {
        H5GameActivity game = openFromList("2048");
        WebView webView = (WebView) game.webContainer.getChildAt(0);
        Await.until("the game page", () -> shadowOf(webView).getLastLoadedUrl() != null);
        ((GameJs.GameJsInterface) shadowOf(webView).getJavascriptInterface("GameJs"))
                .startH5Pay("https://payment.example/?do=pay", "pay");
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(H5PayDetailActivity.class.getName(), pay.getComponent().getClassName());
        shadowOf(game).receiveResult(pay, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:payCallback()", shadowOf(webView).getLastLoadedUrl());
        // the refresh loads the page again
        game.reloadGame();
        Await.until("the page again", () -> game.gameUrl.equals(shadowOf(webView).getLastLoadedUrl()));
    }

    @Test
    public void quitDialogCancelsOrSwitchesToARecommendedGame() throws Exception {
        H5GameActivity game = openFromList("2048");
        game.onBackPressed();
        GameQuitAdDialog dialog = game.reportDialog;
        dialog.findViewById(IdRes.cmgame_sdk_tv_cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = game.reportDialog;
        ((View) withText(dialog.getWindow().getDecorView(), "贪吃蛇").getParent()).performClick();
        Intent next = nextStarted();
        assertEquals("snake", next.getStringExtra("ext_game_id"));
    }
}
