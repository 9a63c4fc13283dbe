package com.jalmelio.mxwallpaper.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.magicdialog.ui.MagicPopDialog;
import com.jalmelio.mxwallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.webview.GameLauncher;
import cmgame.data.config.GameUtils;
import stubserver.StubServer;

/** The game list: the stand-in's cards drawn as rows, and the pop-up its config lets through. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GameListTest {

    public static GameActivity open() throws InterruptedException {
        StubServer.start();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameView view = activity.findViewById(R.id.gameView);
        for (int i = 0; i < 100 && (popup() == null || view.cubeView.adapter.getItemCount() < 6); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return activity;
    }

    static MagicPopDialog popup() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MagicPopDialog && dialog.isShowing()) {
                return (MagicPopDialog) dialog;
            }
        }
        return null;
    }

    public static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void listShowsTheStandInsCardsAndAPopup() throws Exception {
        GameActivity activity = open();
        GameView view = activity.findViewById(R.id.gameView);
        // the flow-ad card is dropped: no feed ad id is configured
        assertEquals(6, view.cubeView.adapter.getItemCount());
        List<String> shown = new ArrayList<>();
        texts(view, shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("最近在玩", "热门游戏", "2048", "方块消除", "益智 | 数字", "新游上架", "拼图大师")));
        // the reward card keeps only rewards that link to a game
        assertTrue(shown.containsAll(List.of("签到领金币", "玩贪吃蛇")));
        assertFalse(shown.contains("看看新游"));
        assertEquals("p_new_game", popup().item.getPopups_id());
    }

    @Test
    public void aPopupShownOftenEnoughGivesWayToTheNext() throws Exception {
        GameLauncher.putInt(GameUtils.keyFor("p_new_game") + "_dialog_show_count", 3);
        open();
        assertEquals("p_event", popup().item.getPopups_id());
    }
}
