/*
 * Shows a game-list card: a title row, optional right-hand text or icon links, and a nested
 * vertical RecyclerView driven by one GameCardListAdapter per holder. onBind resets the header
 * views and hands the adapter the cube context, plus the layout id as its theme name. setGames and
 * the CardView header methods then fill in the content. Clicks on the right-hand text or icon open
 * the link and send an action-21 event keyed by the cube id and layout id.
 */
package app.cube.cardlist;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.DimenRes;
import game.sdk.core.IdRes;
import game.sdk.core.base.presenter.BasePresenter;
import cube.context.CubeContext;
import game.sdk.core.cube.card.CardPresenter;
import game.sdk.core.cube.card.CardView;
import game.sdk.core.data.holder.BaseViewHolder;
import game.sdk.core.report.EventBuilder;
import app.webview.AdSettings;
import app.webview.AppContext;
import app.webview.SpaceItemDecoration;
import app.webview.ViewVisibility;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public class GroupCardViewHolder extends BaseViewHolder implements CardView {

    public RecyclerView gameList;
    public LinearLayoutManager layoutManager;
    public GameCardListAdapter adapter;
    public TextView titleText;
    public TextView rightText;
    public ImageView rightIcon;
    public View titleContainer;
    public CubeLayoutInfo layoutInfo;

    public GroupCardViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(IdRes.cmgame_sdk_tvTitle);
        rightText = itemView.findViewById(IdRes.cmgame_sdk_right_text);
        rightIcon = itemView.findViewById(IdRes.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(IdRes.title_container);

        Context context = itemView.getContext();
        gameList = itemView.findViewById(IdRes.cmgame_sdk_item_recyclerview);
        gameList.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(context);
        gameList.setLayoutManager(layoutManager);
        int margin = context.getResources().getDimensionPixelOffset(DimenRes.cmgame_sdk_video_card_margin);
        gameList.addItemDecoration(new SpaceItemDecoration(margin, 0));
        // The adapter is created once per holder and reused across binds; onBind only updates its
        // context and theme name.
        adapter = new GameCardListAdapter();
    }

    @Override
    public BasePresenter createPresenter() {
        return new CardPresenter(this);
    }

    @Override
    public void onBind(CubeLayoutInfo info, CubeContext context, int position) {
        layoutInfo = info;
        // The title text and both right-hand views are hidden on each bind. Without this, content
        // from a previously bound layout would linger until setTitle or a show method runs again.
        titleText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);
        GameCardListAdapter adapter = this.adapter;
        adapter.tab = context;
        adapter.themeName = info.getId();
        gameList.setAdapter(this.adapter);
    }

    @Override
    public boolean isMostlyVisible() {
        return ViewVisibility.isViewVisibleRatio(itemView, 0.1f);
    }

    @Override
    public void release() {
        presenter.release();
        gameList.setAdapter(null);
    }

    @Override
    public void setGames(List<GameInfo> games) {
        GameCardListAdapter adapter = this.adapter;
        // A null list leaves the current games in place. Otherwise the list is replaced as a whole
        // and every row rebinds through notifyDataSetChanged.
        if (games != null) {
            adapter.games.clear();
            adapter.games.addAll(games);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRightLink(String title, Uri link) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(title);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupCardViewHolder.this.openLink(link);
                reportClick(GroupCardViewHolder.this);
            }
        });
    }

    /**
     * Assumes the presenter is the CardPresenter from createPresenter and that onBind has already
     * set layoutInfo. The event carries action 21, an empty string, the cube id and the layout id.
     */
    public static void reportClick(GroupCardViewHolder holder) {
        CubeContext tab = ((CardPresenter) holder.presenter).cubeContext;
        new EventBuilder().report(21, "", tab.cubeId, holder.layoutInfo.getId());
    }

    @Override
    public void setTitle(String title) {
        titleContainer.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    @Override
    public void hideTitle() {
        // Hides the whole title row. setTitle shows this container and the text view again.
        if (titleContainer.getVisibility() == View.VISIBLE) {
            titleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRightIcon(String icon, Uri link) {
        // Only visibility and the click handler change here; the click opens the given link and
        // reports through reportClick, as in showRightLink.
        rightIcon.setVisibility(View.VISIBLE);
        Context context = itemView.getContext();
        ImageView rightImg = rightIcon;
        AdSettings adSettings = AppContext.adSettings;
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupCardViewHolder.this.openLink(link);
                reportClick(GroupCardViewHolder.this);
            }
        });
    }
}
