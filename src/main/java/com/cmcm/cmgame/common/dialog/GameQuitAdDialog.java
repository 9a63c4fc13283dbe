/*
 * Hosts the game-quit dialog, which can offer up to twelve recommended games before the player
 * leaves. onCreate builds a QuitDialog helper around this dialog, wires the helper's close, cancel
 * and quit views to it, and fills a grid from the helper's id provider. quit, dismissWithoutQuit
 * and launchGame are the QuitDialogHost callbacks. show, quit, dismissWithoutQuit and a resolved
 * launchGame each report an event carrying eventType and source, so those fields must be set
 * before show.
 */
package com.cmcm.cmgame.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.DimenRes;
import game.sdk.core.IdRes;
import game.sdk.core.IntegerRes;
import game.sdk.core.StringIds;
import game.sdk.core.report.EventReporter;
import app.gameactivity.GameActivity;
import app.gameactivity.GameCallback;
import game.sdk.core.service.RelatedGameService;
import game.quit.QuitDialogHost;
import game.quit.GameIdProvider;
import game.quit.ItemSpacingRunnable;
import game.quit.QuitDialog;
import game.sdk.core.common.adapter.base.DelegateAdapter;
import game.sdk.core.common.adapter.delegate.ItemDelegateManager;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏退出对话框
 */
public class GameQuitAdDialog extends Dialog implements QuitDialogHost, GameIdProvider {

    /**
     * Narrowed to a byte in every report, so values outside -128 to 127 wrap; for example 300 is
     * sent as 44.
     */
    public int eventType;
    public String source;
    /**
     * Every use casts this to GameCallback, so a non-null listener of any other type fails with
     * ClassCastException; when it is null, quit and launchGame still report but do nothing else.
     */
    public QuitListener listener;
    /**
     * Returned unchanged by getGameIds; nothing here assigns it, so the caller must.
     */
    public List<String> gameIds;

    public GameQuitAdDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void dismissWithoutQuit() {
        // Closes first, then reports with first byte 4, the value that separates this path from
        // show (1), launch (2) and quit (3).
        dismiss();
        if (listener != null) {
            String tag = ((GameCallback)listener).activity.logTag;
        }

        new EventReporter().report((byte) 4, (byte) eventType, source,
                (byte) 1);
    }

    @Override
    public void quit() {
        // Closes the dialog before asking the listener's activity to exit and before reporting.
        dismiss();
        if (listener != null) {
            ((GameCallback)listener).activity.exitGame();
        }
        new EventReporter().report(
                (byte) 3, (byte) eventType, source,
                (byte) 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this block has to stay ahead
        // of setContentView.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        QuitDialog dialog = new QuitDialog(this, this);
        View view = dialog.view;
        // Width comes from a fixed dimension resource; height wraps the helper's view.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dialog.getResources().getDimensionPixelOffset(DimenRes
                .cmgame_sdk_dialog_game_quit_none_ad_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, lp);

        // init views
        dialog.findView(IdRes
                .cmgame_sdk_iv_close_btn).setOnClickListener(dialog);
        dialog.findView(IdRes.cmgame_sdk_tv_cancel_btn).setOnClickListener(dialog);
        dialog.findView(IdRes.cmgame_sdk_tv_quit_btn).setOnClickListener(dialog);

        dialog.title = (TextView) dialog.findView(IdRes.cmgame_sdk_tv_tv_recommend_tip);
        String text = dialog.getContext().getResources().getString(StringIds
                .cmgame_sdk_label_game_recommend_2);
        dialog.title.setText(Html.fromHtml(text));

        dialog.recycler = (RecyclerView) dialog.findView(IdRes.rec_game_listview);
        dialog.adapter = new DelegateAdapter<>();
        QuitDialog.GameListAdapter gameListAdapter = new QuitDialog.GameListAdapter(dialog);
        // 以当前数量作为新条目类型的键
        ItemDelegateManager delegateManager = dialog.adapter.delegateManager;
        int size = delegateManager.delegates.size();
        delegateManager.delegates.put(size, gameListAdapter);
        // The column count comes from an integer resource rather than a constant.
        dialog.recycler.setLayoutManager(new
                GridLayoutManager(dialog.getContext(),
                dialog.getResources().getInteger(IntegerRes.cmgamesdk_quit_game_rec_game_row)));
        dialog.recycler.setAdapter(dialog.adapter);
        // Posted so the spacing runnable runs later on the main thread, after onCreate has
        // returned and the list is attached.
        dialog.recycler.post(new ItemSpacingRunnable(dialog));

        List<String> gameIds = dialog.provider.getGameIds();
        List<String> items;
        if (gameIds == null || gameIds.isEmpty()) {
            items = new ArrayList<>();
        } else {
            // Caps the grid at twelve ids: 20 ids keep the first 12, and 5 ids keep all 5. The
            // copy detaches the items from the provider's list.
            items = new ArrayList<>(gameIds.subList(0, Math.min(12, gameIds.size())));
        }

        // With no ids, both the tip and the grid are hidden, so no empty grid is shown.
        if (items.size() > 0) {
            dialog.title.setVisibility(View.VISIBLE);
            dialog.recycler.setVisibility(View.VISIBLE);
            dialog.adapter.setData(items);
        } else {
            dialog.title.setVisibility(View.GONE);
            dialog.recycler.setVisibility(View.GONE);
        }
    }

    /**
     * 获取游戏列表
     */
    @NonNull
    @Override
    public List<String> getGameIds() {
        return gameIds;
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show; the show event is then reported on every
        // call.
        super.show();
        new EventReporter().report((byte) 1, (byte) eventType, source,
                (byte) 1);
    }

    @Override
    public void launchGame(String gameId) {
        if (listener != null) {
            // The info fetch for the listener's activity starts only when a listener is set.
            GameActivity.fetchGameInfo(((GameCallback)listener).activity, gameId);
        }
        // Reports the game's name in place of source, and skips the report when the id has no
        // GameInfo.
        GameInfo gameInfo = RelatedGameService.getGameInfo(gameId);
        if (gameInfo != null) {
            new EventReporter().report(
                    (byte) 2, (byte) eventType, gameInfo.getName(),
                    (byte) 1);
        }
    }

    public interface QuitListener {
    }
}
