/*
 * Guide dialog that offers to create a home-screen shortcut for one game or to open system
 * settings. showDialog stores the game's CacheKey just before show(), and initView reads it to
 * load both images and set the title. Clicks go through onClick, and each outcome, like each start
 * of the dialog, is reported with an action code through reportAction, which sends nothing while
 * gameInfo is null. Because it is not cancelable, back presses do not close it; the close button
 * dismisses it.
 */
package com.cmcm.cmgame.gameshortcut.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.common.dialog.BaseDialog;
import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import game.sdk.core.StringIds;
import game.sdk.core.report.EventBuilder;
import game.sdk.core.shortcut.creator.ShortcutCreator;
import app.cache.model.CacheKey;
import game.sdk.core.util.SdkConfig;
import game.sdk.support.settings.SettingsHelper;

/**
 * 弹出创建游戏快捷方式的引导弹窗
 */
public class ShortcutDialog extends BaseDialog implements View.OnClickListener{
    /**
     * This is null until showDialog is called; the images, the title, shortcut creation and every
     * report depend on it.
     */
    public CacheKey gameInfo;

    /**
     * It is kept as a field so the create button can hand its currently loaded drawable to the
     * shortcut creator as the icon.
     */
    public ImageView bigImageView;

    public void showDialog(CacheKey gameInfo) {
        this.gameInfo = gameInfo;
        super.show();
    }

    public ShortcutDialog(Activity activity) {
        super(activity);
        setCancelable(false);
    }

    @Override
    public void initView() {
        findViewById(IdRes.close_btn).setOnClickListener(this);
        ImageView littleImageView = (ImageView) findViewById(IdRes.little_img);
        bigImageView = (ImageView) findViewById(IdRes.big_img);
        findViewById(IdRes.create_shortcut_btn).setOnClickListener(this);
        findViewById(IdRes.open_setting_btn).setOnClickListener(this);
        TextView gameTitleView = (TextView) findViewById(IdRes.game_title);
        TextView openSettingDetailView = (TextView) findViewById(IdRes.open_setting_detail);
        String openSettingDetail = getContext().getString(StringIds.cmgame_sdk_create_game_shortcut_open_setting_detail);
        // The text is parsed as HTML, so markup in the string resource is rendered as styled text.
        openSettingDetailView.setText(Html.fromHtml(openSettingDetail));
        if (gameInfo != null) {
            String littleIconUrl = gameInfo.prefix;
            SdkConfig.imageLoader.loadImage(getContext(), littleIconUrl, littleImageView);
            // Both images are loaded from the same prefix value.
            String bigIconUrl = gameInfo.prefix;
            SdkConfig.imageLoader.loadImage(getContext(), bigIconUrl, bigImageView);
            gameTitleView.setText(gameInfo.label);
        }

    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_create_game_shortcut_dialog;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == IdRes.close_btn) {
            dismiss();
        } else if (viewId == IdRes.create_shortcut_btn) {
            // Without gameInfo the click does nothing, neither a report nor a shortcut; in both
            // cases the dialog stays open.
            if (gameInfo != null) {
                reportAction(23);
                new ShortcutCreator().create(getContext(), gameInfo,bigImageView.getDrawable());
            }
        } else if (viewId == IdRes.open_setting_btn) {
            SettingsHelper.Holder.INSTANCE.openSettings(getContext());
            reportAction(24);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Action 22 is sent on every start, so showing the dialog again reports again.
        reportAction(22);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void reportAction(int actionType) {
        if (gameInfo == null) {
            return;
        }
        EventBuilder builder = new EventBuilder();
        builder.put("gamename", gameInfo.label);
        // The action code goes in as a string, so 23 is sent as "23" next to the game's label.
        builder.params.put("action", String.valueOf(actionType));
        builder.report();
    }
}
