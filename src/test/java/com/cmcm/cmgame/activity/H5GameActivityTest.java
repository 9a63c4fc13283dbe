package com.cmcm.cmgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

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
import game.sdk.core.IdRes2;

/** A game opened from the list: its page, and the quit dialog on back. */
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

    static Intent nextStarted() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf((Application) AppContext.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        return intent;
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
        assertEquals("https://xyx.game.example/games/2048/index.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, game.loadingView.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, game.gameUrl);
        assertEquals(View.GONE, game.loadingView.getVisibility());
        // the menu opens the game's share and more dialog
        ((FixedMenuView) game.findViewById(IdRes2.fixed_menu)).menuIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("2048", ((TextView) menu.findViewById(IdRes.text_name)).getText().toString());
        menu.dismiss();

        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        GameQuitAdDialog dialog = game.reportDialog;
        assertTrue(dialog.isShowing());
        List<String> shown = new ArrayList<>();
        GameListTest.texts(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("方块消除") && !shown.contains("2048"));
        dialog.findViewById(IdRes2.cmgame_sdk_tv_quit_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void quitDialogCancelsOrSwitchesToARecommendedGame() throws Exception {
        H5GameActivity game = openFromList("2048");
        game.onBackPressed();
        GameQuitAdDialog dialog = game.reportDialog;
        dialog.findViewById(IdRes2.cmgame_sdk_tv_cancel_btn).performClick();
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
