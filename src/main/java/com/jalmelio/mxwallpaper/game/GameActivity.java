package com.jalmelio.mxwallpaper.game;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import game.sdk.core.a_2;
import game.sdk.core.b_2;
import game.sdk.core.c_2;
import game.sdk.core.d_2;
import cmgame.data.config.g_2;
import game.sdk.core.e_2;
import game.sdk.core.i_2;
import c.g.a.membership.k;
import app.webview.m;
import app.webview.x;
import app.gameactivity.e0;
import app.gameactivity.j0;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.jalmelio.mxwallpaper.R;

import java.util.HashMap;

public class GameActivity extends Activity implements e_2, i_2 {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_layout);
        // On API 28 and above only a warning toast appears; the rest of setup still runs.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            Toast.makeText(this, "暂不支持android 9.0系统", Toast.LENGTH_LONG).show();
        }
        GameView gameView = findViewById(R.id.gameView);
        // Stores this activity in a static field shared by every GameView.
        GameView.n = this;
        Log.d("gamesdk_GameView", "inflate: ");
        a_2.c();
        k.a();
        gameView.a(gameView.l);

        GameUISettingInfo settingInfo = c.g.a.n0.b.a_2.a;
        if (settingInfo.getBackground() != -1) {
            gameView.setBackgroundResource(settingInfo.getBackground());
        }

        // Native ad for the loading card: skipped for VIP members or when the switch is off
        j0 adManager = j0.a();
        MemberInfoRes memberInfo = k.c();
        // VIP members get no loading-card ad; clearing adManager.a also drops any holder created
        // earlier.
        if (memberInfo != null && memberInfo.isVip()) {
            adManager.a = null;
            Log.i("gamesdk_ttNativeAdM", "loadAd Vip member not load ad");
        } else if (!c.g.a.u0.e_2.a("", "loading_cardad_switch", Boolean.valueOf(true), boolean.class).booleanValue()) {
            c.g.a.z.d.a_2 logger = c.g.a.z.d.a_2.a;
        } else {
            String adId = g_2.e();
            // An empty ad id skips loading; an existing holder is reused rather than rebuilt.
            if (!TextUtils.isEmpty(adId)) {
                if (adManager.a == null) {
                    adManager.a = new e0(adId);
                }
                adManager.a.a(false);
            }
        }
        FirstPacketManager.a(this);

        gameView.j = new d_2(gameView);
        gameView.getContext().registerReceiver(gameView.j, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        MemberInfoRes memberInfoRes = k.c();
        // Membership is read again here; VIP members skip the ad loader entirely.
        if (memberInfoRes != null && memberInfoRes.isVip()) {
            c.g.a.z.d.a_2 logger = c.g.a.z.d.a_2.a;
        } else {
            c_2 adLoader = new c_2(gameView, this);
            CmGameAdConfig adConfig = c.g.a.x.g_2.a;
            // A cached ad config is applied immediately; otherwise loading waits on a callback
            // that wraps the loader.
            if (adConfig != null) {
                adLoader.a(adConfig);
            } else {
                c.g.a.u0.e_2.a(new c.g.a.u0.d_2(adLoader));
            }
        }

        c.g.a.l0.a_2 manager = c.g.a.l0.a_2.a();
        b_2 holder = new b_2(gameView, this);
        // The request always sends version 1 alongside the app id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_id", x.m());
        params.put("version", 1);
        m.a(c.g.a.l0.a_2.d, params, new c.g.a.l0.b_2(manager, holder));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
