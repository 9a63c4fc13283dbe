/*
 * Shows a quit dialog with a three-column recommendation grid, a quit button and a close button.
 * onCreate inflates the layout, finds the views, attaches a GameAdapter that starts empty, and
 * wires clicks to onClick. show then sizes the window and reports the event. Every click ends in
 * dismiss, which first releases the shared ad views, so each way out frees them. GameAdapter binds
 * GameInfo entries into GameViewHolder cells and keeps a per-game online count that grows on each
 * bind.
 */
package com.cmcm.cmgame.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.AdViewManager;
import game.sdk.core.DimenRes;
import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import game.sdk.core.StringIds;
import game.sdk.core.report.EventReporter;
import app.webview.AdSettings;
import app.webview.AppContext;
import app.webview.GameLauncher;
import app.webview.RandomUtils;
import app.webview.SpaceItemDecoration;
import game.list.GameItemClickListener;
import game.list.GameSpanSizeLookup;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏退出对话框
 */
public class GameQuitDialog extends AlertDialog implements View.OnClickListener {

    /**
     * 退出按钮
     */
    public TextView quitButton;
    public RecyclerView recommendList;
    public ImageView closeButton;
    public TextView recommendTip;
    public LinearLayout buttonLayout;
    public View divider;
    /**
     * Created in onCreate; its games list is the grid's data and is changed directly, followed by
     * notifyDataSetChanged.
     */
    public GameAdapter adapter;
    public int type;

    public GameQuitDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {

        // Ad views are released from the shared AdViewManager before the window closes, so any
        // dismiss path, including each click, frees them.
        AdViewManager.getInstance().releaseAdViews();
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The quit button reports first byte 3, cancel reports 4, and close reports nothing. Each
        // then falls through to dismiss, and none of them exits the game here.
        if (v.getId() == IdRes.cmgame_sdk_tv_quit_btn) {
            new EventReporter().report((byte) 3, (byte) 0, null, (byte) 3);
        } else if (v.getId() == IdRes.cmgame_sdk_tv_cancel_btn) {
            new EventReporter().report((byte) 4, (byte) 0, null, (byte) 3);
        } else if (v.getId() == IdRes.cmgame_sdk_iv_close_btn) {
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set first because every findViewById below needs the inflated layout.
        setContentView(LayoutRes.cmgame_sdk_dialog_game_quit2);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // 找到UI控件
        quitButton = findViewById(IdRes.cmgame_sdk_tv_quit_btn);
        closeButton = findViewById(IdRes.cmgame_sdk_iv_close_btn);
        recommendList = findViewById(IdRes.cmgame_sdk_game_recommend_layout);
        recommendTip = findViewById(IdRes.cmgame_sdk_tv_tv_recommend_tip);
        divider = findViewById(IdRes.cmgame_sdk_line);
        buttonLayout = findViewById(IdRes.cmgame_sdk_buttonlayout);

        // 游戏列表
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GameSpanSizeLookup(this));
        recommendList.setLayoutManager(manager);
        recommendList.setItemAnimator(new DefaultItemAnimator());
        // The adapter's constructor ignores its argument, so passing null has no effect.
        adapter = new GameAdapter(null);
        recommendList.setAdapter(adapter);
        List gameList = new ArrayList<>();
        // Replaces the adapter's contents with gameList, which is empty, so the grid starts with
        // no items until games is filled and notified again.
        adapter.games.clear();
        adapter.games.addAll(gameList);
        adapter.notifyDataSetChanged();
        // The same card margin is used for both spacing values of the decoration.
        int spacing = getContext().getResources().getDimensionPixelOffset(DimenRes.cmgame_sdk_game_card_margin);
        recommendList.addItemDecoration(new SpaceItemDecoration(spacing, spacing));

        // The tip string is parsed as HTML so that markup inside it renders.
        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(StringIds.cmgame_sdk_label_game_recommend)));

        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // Called before resizing so the window exists and onCreate has run; the new attributes
        // then apply to the shown window.
        super.show();
        Window dialogWindow = getWindow();

        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // In landscape the width equals the full screen height; in portrait it is 83 percent
            // of the screen width, truncated. For example, 1080x1920 gives 896 and 1920x1080 gives
            // 1080.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels > getContext().getResources().getDisplayMetrics().heightPixels ? getContext().getResources().getDisplayMetrics().heightPixels : getContext().getResources().getDisplayMetrics().widthPixels* 0.83);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        // Reports with a null source and last byte 3, while the ad variant of the quit dialog
        // sends 1.
        new EventReporter().report((byte) 1, (byte) 0, null, (byte) 3);
    }

    /**
     * 游戏列表适配器
     */
    public class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Backs getItemCount and onBindViewHolder; code that changes it must call
         * notifyDataSetChanged.
         */
        public ArrayList<GameInfo> games = new ArrayList<>();

        public GameAdapter(GameSpanSizeLookup lookup) {
        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching, with the parent given so its layout params apply.
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.cmgame_sdk_item_game_classify_grid, parent, false);
            return new GameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            GameInfo game = games.get(position);
            // Unwraps the icon's context one level. Only when that base context is an Activity is
            // its destroyed state checked; otherwise binding proceeds.
            boolean isDestroy = false;
            Context context = gameViewHolder.icon.getContext();
            if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    Activity activity = (Activity) baseContext;
                    isDestroy = GameLauncher.isActivityDestroyed(activity);
                }
            }

            // When the activity is destroyed or the entry is null, the cell is left as it was.
            if (!isDestroy && game != null) {
                gameViewHolder.icon.getContext();
                game.getIconUrl();
                AdSettings adSettings = AppContext.adSettings;

                gameViewHolder.name.setText(game.getName());
                gameViewHolder.name.setTextSize(12);
                // Starts from the count stored for this game id, or from a random value between
                // 10000 and 20000 when none is stored. It then adds a random step from nextInt(50)
                // and stores the sum back, so the count rises with each bind; for example, a
                // stored 15000 plus a step of 30 shows and saves 15030.
                int onlineNum = GameLauncher.getInt(game.getGameId(), RandomUtils.nextInt(10000, 20000));
                int addNum = RandomUtils.nextInt(50);
                onlineNum += addNum;
                GameLauncher.putInt(game.getGameId(), onlineNum);
                gameViewHolder.onlineNum.setText(String.format(gameViewHolder.onlineNum.getResources().getString(StringIds.cmgame_sdk_format_online_num), onlineNum));
                gameViewHolder.onlineNum.setVisibility(View.VISIBLE);
                gameViewHolder.onlineNum.setTextSize(8);

                // A new listener is made on each bind with the current holder and game, so
                // rebinding a recycled cell replaces its old target.
                gameViewHolder.itemView.setOnClickListener(new GameItemClickListener(gameViewHolder, game));
            }
        }
    }

    /**
     * 游戏列表控件ViewHolder
     */
    public class GameViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives holder-side code a reference to the enclosing dialog.
         */
        public GameQuitDialog dialog = GameQuitDialog.this;
        public ImageView icon;
        public TextView name;
        public TextView onlineNum;

        public GameViewHolder(@NonNull View itemView) {
            super(itemView);
            // The three views are looked up once per holder, not on each bind.
            icon = itemView.findViewById(IdRes.cmgame_sdk_gameIconIv);
            name = itemView.findViewById(IdRes.cmgame_sdk_gameNameTv);
            onlineNum = itemView.findViewById(IdRes.cmgame_sdk_onlineNumTv);
        }
    }
}
