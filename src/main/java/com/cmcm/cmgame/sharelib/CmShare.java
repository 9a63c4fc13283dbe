package com.cmcm.cmgame.sharelib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import app.share.ShareManager;
import app.webview.AppContext;

/**
 * Shares a game's page (AppContext base URL /share?game_id=..&ext) to WeChat or QQ through the
 * app's ShareManager; a QQ result is broadcast as action_game_sdk_share_result.
 */
public class CmShare {
    public enum SHARE_TYPE { SEND_WEB }

    public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE }

    public Context context;
    public int action;
    public String gameId;
    public String extParam;
    public SHARE_TYPE type;
    public SHARE_MEDIA media;

    public CmShare with(Context context) {
        this.context = context;
        return this;
    }

    public CmShare action(int action) {
        this.action = action;
        return this;
    }

    public CmShare gameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public CmShare extParam(String extParam) {
        this.extParam = extParam;
        return this;
    }

    public CmShare type(SHARE_TYPE type) {
        this.type = type;
        return this;
    }

    public CmShare media(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }

    public void to() {
        Context base = context;
        while (!(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        Activity activity = (Activity) base;
        ShareManager manager = ShareManager.getInstance(activity);
        String url = AppContext.getBaseUrl() + "/share?game_id=" + gameId + (TextUtils.isEmpty(extParam) ? "" : "&" + extParam);
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = gameId;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "game" + System.currentTimeMillis();
            req.message = message;
            req.scene = media == SHARE_MEDIA.WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            manager.wxApi.sendReq(req);
        } else {
            Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, gameId);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
            manager.qqShare.shareToQQ(activity, params, new IUiListener() {
                public void onComplete(Object response) {
                    result(true);
                }

                public void onError(UiError error) {
                    result(false);
                }

                public void onCancel() {
                    result(false);
                }
            });
        }
        CmShareBean bean = new CmShareBean();
        bean.setGameId(gameId);
        bean.setAction(action);
        new gamemoneysdk_share_info().reportShareAction(bean, "2");
    }

    void result(boolean shared) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent("action_game_sdk_share_result").putExtra("result", shared));
    }
}
