package com.jalmelio.mxwallpaper.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cube.flowad.FlowAdViewHolder;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.magicdialog.ui.MagicPopDialog;
import com.jalmelio.mxwallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import game.sdk.core.IdRes;
import stubserver.Await;

/** The game list for a non-VIP user with the app's own config: the stand-in's cards, their icons, the ads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class GameListTest {

    public static GameActivity open() {
        return shown(Robolectric.buildActivity(GameActivity.class).setup().get());
    }

    /** Runs the list until all its cards (those after the fifth come 500 ms later) and its pop-up are there. */
    static GameActivity shown(GameActivity activity) {
        GameView view = activity.findViewById(R.id.gameView);
        Await.until("the list's cards and pop-up", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return popup() != null && view.cubeView.adapter.getItemCount() == 7;
        });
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

    public static void icons(View view, List<ImageView> out) {
        if (view.getId() == IdRes.game_icon_img) {
            out.add((ImageView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            icons(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void cardsWithIconsFlowAdAndInterstitial() {
        ActivityController<GameActivity> screen = Robolectric.buildActivity(GameActivity.class).create();
        GameView view = screen.get().findViewById(R.id.gameView);
        final int[] shows = {0};
        view.interstitialAd.fullScreenAd = () -> shows[0]++;
        screen.start().resume().visible();
        shown(screen.get());

        List<String> shown = new ArrayList<>();
        texts(view, shown);
        assertTrue(shown.toString(), shown.containsAll(List.of("最近在玩", "热门游戏", "2048", "方块消除", "益智 | 数字", "新游上架", "拼图大师")));
        // the reward card keeps only rewards that link to a game
        assertTrue(shown.containsAll(List.of("签到领金币", "玩贪吃蛇")));
        assertFalse(shown.contains("看看新游"));
        List<ImageView> icons = new ArrayList<>();
        icons(view, icons);
        assertEquals(8, icons.size());
        Await.until("the game icons", () -> icons.stream().allMatch(icon -> icon.getDrawable() != null));

        // the startup config's ad ids: the interstitial shows once, the flow-ad card shows its feed ad
        assertEquals(1, shows[0]);
        view.cubeView.scrollToPosition(6);
        Await.until("the flow-ad card", () -> view.cubeView.findViewHolderForAdapterPosition(6) != null);
        FlowAdViewHolder flowAd = (FlowAdViewHolder) view.cubeView.findViewHolderForAdapterPosition(6);
        Await.until("the flow-ad card's ad", () -> flowAd.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, flowAd.adContainer.getChildCount());
        ImageView picture = flowAd.adContainer.findViewById(IdRes.cmgame_sdk_flow_ad_image);
        Await.until("the feed ad's picture", () -> picture.getDrawable() != null);
    }
}
