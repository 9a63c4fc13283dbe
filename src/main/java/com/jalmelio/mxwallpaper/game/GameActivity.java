/*
 * Sets up the game screen. It inflates the layout, ties GameView to this activity through the
 * static hostActivity field, loads the view's scene and applies the configured background. Ads are
 * prepared unless the member is VIP. The loading-card native ad is preloaded through the shared
 * LoadingNativeAdHolder when its switch is on and an ad id exists. The interstitial loads at once
 * if GameLauncher already has an ad config, and otherwise waits as a listener. It also registers a
 * connectivity receiver, posts an asynchronous popup-list request and passes the intent data to
 * the deep-link handler.
 */
package com.jalmelio.mxwallpaper.game;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import game.sdk.core.GameSdk;
import game.sdk.core.GamePopupHolder;
import game.sdk.core.InterstitialAdLoader;
import game.sdk.core.ConnectivityReceiver;
import cmgame.data.config.GameUtils;
import game.sdk.core.SdkMarker;
import c.g.a.magicdialog.ConfigLoadCallback;
import c.g.a.magicdialog.PopupManager;
import c.g.a.membership.MemberInfoManager;
import app.webview.AppContext;
import app.webview.GameLauncher;
import app.webview.HttpUtil;
import app.gameactivity.LoadingNativeAdHolder;
import app.gameactivity.LoadingNativeAdLoader;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.jalmelio.mxwallpaper.R;

import java.util.HashMap;

public class GameActivity extends Activity implements SdkMarker {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_layout);
        // On API level 28 and above a long toast is shown, but setup still continues.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            Toast.makeText(this, "暂不支持android 9.0系统", Toast.LENGTH_LONG).show();
        }
        GameView gameView = findViewById(R.id.gameView);
        // Because the field is static, it holds the most recently created GameActivity for every
        // GameView.
        GameView.hostActivity = this;
        Log.d("gamesdk_GameView", "inflate: ");
        GameSdk.sendLaunchReport();
        MemberInfoManager.refreshMembershipData();
        gameView.loadScene(gameView.sceneId);

        GameUISettingInfo settingInfo = AppContext.uiSettingInfo;
        // A background value of -1 means none is configured; any other value is applied as a
        // drawable resource id.
        if (settingInfo.getBackground() != -1) {
            gameView.setBackgroundResource(settingInfo.getBackground());
        }

        // Native ad for the loading card: skipped for VIP members or when the switch is off
        LoadingNativeAdHolder adManager = LoadingNativeAdHolder.getInstance();
        MemberInfoRes memberInfo = MemberInfoManager.getMemberInfo();
        // VIP members get no loading-card ad; clearing adManager.loader also drops any holder created
        // earlier.
        if (memberInfo != null && memberInfo.isVip()) {
            adManager.loader = null;
            Log.i("gamesdk_ttNativeAdM", "loadAd Vip member not load ad");
        } else if (!GameLauncher.getConfigValue("", "loading_cardad_switch", Boolean.valueOf(true), boolean.class).booleanValue()) {
        } else {
            String adId = GameUtils.getLoadingNativeAdId();
            if (!TextUtils.isEmpty(adId)) {
                // An existing loader is reused, so a second onCreate reissues load(false) on the
                // same object.
                if (adManager.loader == null) {
                    adManager.loader = new LoadingNativeAdLoader(adId);
                }
                adManager.loader.load(false);
            }
        }
        FirstPacketManager.deleteIfDisabled(this);

        // The receiver is kept on the view and registered on its context, so it gets connectivity
        // change broadcasts.
        gameView.connectivityReceiver = new ConnectivityReceiver(gameView);
        gameView.getContext().registerReceiver(gameView.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        MemberInfoRes memberInfoRes = MemberInfoManager.getMemberInfo();
        // A null member info counts as non-VIP, so the interstitial is still set up.
        if (memberInfoRes != null && memberInfoRes.isVip()) {
        } else {
            InterstitialAdLoader adLoader = new InterstitialAdLoader(gameView, this);
            CmGameAdConfig adConfig = GameLauncher.adConfig;
            if (adConfig != null) {
                adLoader.loadInterstitial(adConfig);
            } else {
                // With no ad config yet, the loader waits as a GameLauncher listener instead of
                // loading now.
                GameLauncher.addInterstitialListener(adLoader);
            }
        }

        PopupManager manager = PopupManager.getInstance();
        GamePopupHolder holder = new GamePopupHolder(gameView, this);
        HashMap<String, Object> params = new HashMap<>();
        // The request body has the app id and a fixed version of 1. The response goes to a
        // ConfigLoadCallback built with the shared PopupManager and this screen's popup holder.
        params.put("app_id", AppContext.getAppId());
        params.put("version", 1);
        HttpUtil.postAsync(PopupManager.popupListPath, params, new ConfigLoadCallback(manager, holder));
        // A pinned game shortcut's link (cfgame://game?game_id=...) starts its game.
        GameUtils.handleDeepLink(this, getIntent().getData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
