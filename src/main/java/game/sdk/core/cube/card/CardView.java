package game.sdk.core.cube.card;

import android.net.Uri;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * A game list card as its presenter fills it.
 */
public interface CardView {
    void setGames(List<GameInfo> games);

    void setTitle(String title);

    void hideTitle();

    void showRightLink(String title, Uri link);

    void showRightIcon(String icon, Uri link);

    boolean isMostlyVisible();
}
