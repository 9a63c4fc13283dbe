package com.cmcm.cmgame.common.view.cubeview.componentview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.cube.cardlist.GroupCardItemDelegate;
import app.cube.flowad.FlowAdAdapter;
import card.half.HalfCardDelegate;
import card.half.HalfCardDescInfo;
import card.video.VideoCardDelegate;
import card.video.VideoCardDescInfo;
import cmgame.layout.card.RecentPlayCardFactory;
import cube.context.CubeContext;
import cube.reward.RewardCardItem;
import game.sdk.core.common.adapter.base.DelegateAdapter;
import game.sdk.core.common.adapter.delegate.ItemDelegateManager;
import game.sdk.core.data.cache.CardInfoCache;

/**
 * A scene's cards, one row each by the card's view (CardRegistry.cardTypes that have a row:
 * card_game_list, card_half, card_video, card_reward, card_recent_play, flow_ad).
 */
public class CubeRecyclerView extends RecyclerView {
    public final DelegateAdapter<CubeLayoutInfo> adapter = new DelegateAdapter<>();
    public CubeContext cubeContext;

    public CubeRecyclerView(Context context) {
        this(context, null);
    }

    public CubeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    /** The rows are bound in this scene's context; call once. */
    public void setCubeContext(CubeContext context) {
        cubeContext = context;
        ItemDelegateManager manager = adapter.delegateManager;
        manager.add(new GroupCardItemDelegate(context));
        manager.add(new HalfCardDelegate(context));
        manager.add(new VideoCardDelegate(context));
        manager.add(new RewardCardItem(context));
        manager.add(new RecentPlayCardFactory(context));
        manager.add(new FlowAdAdapter(context, context.dataSource));
    }

    /**
     * Shows the cards after caching the data of those that read CardInfoCache (reward, video and
     * half cards); append keeps the cards shown.
     */
    public void bindData(List<CubeLayoutInfo> cards, boolean append) {
        ArrayList<CubeLayoutInfo> all = new ArrayList<>();
        if (append) {
            all.addAll(adapter.items);
        }
        for (CubeLayoutInfo card : cards) {
            Class<? extends BaseCardDescInfo> type = "card_reward".equals(card.getView()) ? RewardCardDescInfo.class
                    : "card_video".equals(card.getView()) ? VideoCardDescInfo.class
                    : "card_half".equals(card.getView()) ? HalfCardDescInfo.class : null;
            if (type != null && card.getData() != null && cubeContext != null) {
                CardInfoCache.Holder.INSTANCE.put(cubeContext.name, card.getId(), new Gson().fromJson(card.getData(), type));
            }
            all.add(card);
        }
        adapter.setData(all);
    }
}
