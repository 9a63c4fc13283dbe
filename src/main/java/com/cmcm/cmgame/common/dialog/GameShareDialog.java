/*
 * Shows a bottom-anchored menu for a running game, with its card, share targets, feedback, reload,
 * phone binding, shortcut creation and cancel. onCreate sets the layout and window, then starts a
 * game-info fetch that receives this dialog. bindGameInfo fills the card, wires every button to
 * onClick and hides the sections that are turned off. onClick dispatches on the view id, performs
 * at most one action and always dismisses. Share clicks carry the extra parameters from
 * buildShareUrl, and listener actions reach the game activity through an ActivityCallback cast.
 */
package com.cmcm.cmgame.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import game.sdk.core.StringIds;
import game.sdk.core.StyleRes;
import game.sdk.login.LoginManager;
import game.list.GameIdList;
import game.list.GameListCallback;
import cmgame.data.config.GameInfoCache;
import cmgame.data.config.GameUtils;
import app.cache.model.CacheKey;
import game.support.util.text.TextHelper;
import game.sdk.core.util.SdkConfig;
import app.webview.AppContext;
import app.webview.GameLauncher;
import app.gameactivity.GameActivity.ActivityCallback;
import game.sdk.core.shortcut.creator.ShortcutCreator;
import game.sdk.core.report.EventBuilder;

import com.cmcm.cmgame.activity.PhoneLoginActivity;
import com.cmcm.cmgame.common.view.CmGameRoundImageView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.sharelib.CmShare;
import com.cmcm.cmgame.sharelib.CmShareBean;
import com.cmcm.cmgame.sharelib.gamemoneysdk_share_info;

/**
 * 分享弹框
 */

public class GameShareDialog extends Dialog implements View.OnClickListener {

    public interface ShareListener {

    }
    /**
     * Game id used for sharing, the shortcut and share reports; it is fixed at construction.
     */
    public String gameId;
    /**
     * Share scene code, passed to each share and to buildShareUrl, which adds parameters only for
     * values from 100002 to 200000.
     */
    public int    action;
    /**
     * Read only by the shortcut branch of onClick, for the report and the shortcut label.
     */
    public String  gameName;
    /**
     * Set in bindGameInfo; the shortcut branch takes its drawable, so bindGameInfo must have run
     * before that click.
     */
    public CmGameRoundImageView iconImage;
    /**
     * Cast to ActivityCallback wherever it is used; when it is null, feedback, reload and bind do
     * nothing but the dialog still dismisses.
     */
    public ShareListener listener;

    public GameShareDialog(Activity context, String gameId, int action) {
        super(context, StyleRes.cmgamesdk_dialog);
        this.gameId = gameId;
        this.action = action;
    }

    /**
     * Relies on findViewById, so it must be called only after onCreate has set the content view,
     * and gameInfo must not be null.
     */
    public final void bindGameInfo(GameInfo gameInfo){
        iconImage = findViewById(IdRes.icon_image);
        SdkConfig.imageLoader.loadImage(getContext(), gameInfo.getIconUrlSquare(), iconImage);
        TextView textName =  findViewById(IdRes.text_name);
        textName.setText(gameInfo.getName());
        TextView textDes =  findViewById(IdRes.text_des);
        textDes.setText( gameInfo.getSlogan());
        TextView textNum =  findViewById(IdRes.text_num);
        // 在线人数
        String gameId = gameInfo.getGameId();
        // Reads the online count stored under the game id, the same store the quit dialog's grid
        // writes, and shows 0 when none is stored.
        int onlineNum = GameLauncher.getInt(gameId, 0);

        textNum.setText(String.format(getContext().getResources().getString(StringIds.cmgame_sdk_format_online_num), onlineNum));
        TextView textUid =  findViewById(IdRes.text_uid);
        textUid.setText(TextHelper.builder("用戶: ").append(LoginManager.SingletonHolder.INSTANCE.getUserId()).toString());
        TextView textBind =  findViewById(IdRes.text_bind);

        findViewById(IdRes.share_wechat_friend_ly).setOnClickListener(this);
        findViewById(IdRes.share_wechat_friend_circle_ly).setOnClickListener(this);
        findViewById(IdRes.share_qq_friend_ly).setOnClickListener(this);
        findViewById(IdRes.share_qzone_ly).setOnClickListener(this);
        findViewById(IdRes.layout_feedback).setOnClickListener(this);
        findViewById(IdRes.layout_reload).setOnClickListener(this);
        findViewById(IdRes.layout_bind).setOnClickListener(this);
        findViewById(IdRes.butn_cancel).setOnClickListener(this);


        // With sharing off, the share line, title and group are hidden. With sharing on, binding
        // reports the share action with code "1", and cancel later reports "3".
        if (!AppContext.shareEnabled) {
            findViewById(IdRes.line_share).setVisibility(View.GONE);
            findViewById(IdRes.share_title).setVisibility(View.GONE);
            findViewById(IdRes.share_group).setVisibility(View.GONE);
        } else {
            CmShareBean shareBean = new CmShareBean();
            shareBean.setGameId(this.gameId);
            shareBean.setAction(action);
            new gamemoneysdk_share_info().reportShareAction(shareBean, "1");
        }

        // INVISIBLE keeps the bind row's space, so the layout does not shift; its click listener
        // stays set.
        if (!AppContext.isLoginEnabled()) {
            View bindView = findViewById(IdRes.layout_bind);
            bindView.setVisibility(View.INVISIBLE);
        } else {
            // 检查手机是否绑定
            String phone = GameLauncher.getString("key_masked_mobile", "");
            // An empty stored masked number selects the login label; any other value selects the
            // logged-in label.
            textBind.setText(TextUtils.isEmpty(phone) ? StringIds.cmgame_sdk_item_login :
                StringIds.cmgame_sdk_item_logged);
        }

        View shortcutView = findViewById(IdRes.create_shortcut_btn);
        // The shortcut button keeps its click listener even when it is set to INVISIBLE.
        boolean hasPermission = GameUtils.hasRequiredPermissions(getContext());
        // 创建快捷方式
        shortcutView.setVisibility(hasPermission ?
            View.VISIBLE : View.INVISIBLE);
        shortcutView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The four share branches differ only in the target media. The first two also set
        // sharePending on the listener's activity; the last two do not.
        if (id == IdRes.share_wechat_friend_ly) {
            new CmShare()
                .with(getContext())
                .action(action)
                .gameId(gameId)
                .extParam(buildShareUrl(action))
                .type(CmShare.SHARE_TYPE.SEND_WEB)
                .media(CmShare.SHARE_MEDIA.WEIXIN)
                .to();
            if (listener != null) {
                ((ActivityCallback) listener).activity.sharePending = true;
            }

        } else if (id == IdRes.share_wechat_friend_circle_ly) {
            new CmShare()
                .with(getContext())
                .action(action)
                .gameId(gameId)
                .extParam(buildShareUrl(action))
                .type(CmShare.SHARE_TYPE.SEND_WEB)
                .media(CmShare.SHARE_MEDIA.WEIXIN_CIRCLE)
                .to();
            if (listener != null) {
                ((ActivityCallback) listener).activity.sharePending = true;
            }
        } else if (id == IdRes.share_qq_friend_ly) {

            new CmShare()
                .with(getContext())
                .action(action)
                .gameId(gameId)
                .extParam(buildShareUrl(action))
                .type(CmShare.SHARE_TYPE.SEND_WEB)
                .media(CmShare.SHARE_MEDIA.QQ)
                .to();
        } else if (id == IdRes.share_qzone_ly) {

            new CmShare()
                .with(getContext())
                .action(action)
                .gameId(gameId)
                .extParam(buildShareUrl(action))
                .type(CmShare.SHARE_TYPE.SEND_WEB)
                .media(CmShare.SHARE_MEDIA.QZONE)
                .to();

        } else if (id == IdRes.layout_feedback) {
            // 意见反馈
            if (listener != null) {
                ((ActivityCallback) listener).activity.openFeedback();
            }
        } else if (id == IdRes.layout_reload) {
            // 刷新游戏
            if (listener != null) {
                ((ActivityCallback) listener).activity.onGameForeground();
            }
        } else if (id == IdRes.layout_bind) {
            // 绑定手机号
            if (listener != null) {
                // Opens phone login from the listener's activity, passing 2.
                PhoneLoginActivity.start(((ActivityCallback) listener).activity, 2);
            }
        } else if (id == IdRes.butn_cancel) {
            // Cancel reports only when sharing is enabled, matching the "1" report made in
            // bindGameInfo.
            if (AppContext.shareEnabled) {
                CmShareBean shareBean = new CmShareBean();
                shareBean.setGameId(gameId);
                shareBean.setAction(action);
                new gamemoneysdk_share_info().reportShareAction(shareBean, "3");
            }
        } else if(id == IdRes.create_shortcut_btn){
            // Reports action 23 with the game name before the shortcut is created.
            EventBuilder builder = new EventBuilder();
            builder.put("gamename", gameName);
            builder.setAction(23);
            builder.report();

            // 保存快捷方式
            CacheKey cacheObj = new CacheKey("", gameName,
                String.format("cfgame://game?game_id=%s", gameId));
            new ShortcutCreator().create(getContext(), cacheObj, iconImage.getDrawable());
        }
        // Reached by every branch, including ids not matched above.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The layout is set before the window is adjusted and before setCanceledOnTouchOutside is
        // called.
        setContentView(LayoutRes.cmgame_sdk_dialog_game_more_list);
        this.setCanceledOnTouchOutside(false);
        // A fully transparent color drawable replaces the transparent resource set above.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x0000));
        // Full width and content height, anchored to the bottom edge.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // This later call wins over the earlier false, so touches outside the dialog cancel it.
        setCanceledOnTouchOutside(true);
        //获取游戏信息
        GameInfoCache.fetchGameInfos(new GameIdList(this, 1), new
            GameListCallback
            (this));
    }


    @Override
    public void show() {
        // Only defers to the base show; nothing is reported when this dialog opens.
        super.show();
    }

    public final String buildShareUrl(int action) {
        // Only actions from 100002 through 200000 inclusive get parameters; any other action gets
        // "". For example, action 100005 with app id x and uid 7 gives
        // app_id=x&scene_id=100005&parent_uid=7&timestamp=<ms>. The timestamp makes each call
        // differ.
        if (action < 100002 || action > 200000) {
            return "";
        }
        StringBuilder shareUrl = TextHelper.builder("app_id=").append(AppContext.getAppId());
        shareUrl.append("&scene_id=").append(action);
        shareUrl.append("&parent_uid=").append(AppContext.getUid());
        shareUrl.append("&timestamp=").append(System.currentTimeMillis());
        return shareUrl.toString();
    }
}
