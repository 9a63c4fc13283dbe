package com.cmcm.cmgame;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cmcm.cmgame.common.view.cubeview.componentview.CubeRecyclerView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.ArrayList;
import java.util.List;

import ads.interaction.ExpressListAd;
import app.view.game.cube.CubePresenter;
import app.view.game.cube.CubeView;
import cube.context.CubeContext;
import game.sdk.core.webview.DefaultAdCache;

/**
 * The game center's list view: a ("main") scene's cards, loaded from the game server through
 * LayoutRepository (loadScene(sceneId)). connectivityReceiver sends the launch report once the
 * network is back; interstitialAd is the list's interstitial ad, lastNetworkAvailable the last
 * network state seen, hostActivity the activity the list is shown in. The cards are drawn by cubeView.
 */
public class GameView extends FrameLayout implements CubeView {
    public static Boolean lastNetworkAvailable;
    public static Activity hostActivity;
    public BroadcastReceiver connectivityReceiver;
    public ExpressListAd interstitialAd;
    public String sceneId = "main";
    public CubePresenter presenter;
    public final List<CubeLayoutInfo> layouts = new ArrayList<>();
    public CubeRecyclerView cubeView;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cubeView = new CubeRecyclerView(context);
        addView(cubeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Loads the scene's layout; the cards arrive in setLayout and appendLayout. */
    public void loadScene(String sceneId) {
        this.sceneId = sceneId;
        CubeContext cubeContext = new CubeContext(sceneId);
        cubeContext.dataSource = new DefaultAdCache();
        cubeView.setCubeContext(cubeContext);
        presenter = new CubePresenter(this);
        presenter.loadLayout(sceneId);
    }

    @Override
    public void setLayout(List<CubeLayoutInfo> cards) {
        layouts.clear();
        layouts.addAll(cards);
        cubeView.bindData(cards, false);
    }

    @Override
    public void appendLayout(List<CubeLayoutInfo> cards) {
        layouts.addAll(cards);
        cubeView.bindData(cards, true);
    }

    @Override
    public void clearLayout() {
        layouts.clear();
        cubeView.bindData(layouts, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.detach();
        }
    }
}
