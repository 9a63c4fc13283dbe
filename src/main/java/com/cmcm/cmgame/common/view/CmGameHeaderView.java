package com.cmcm.cmgame.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.ArrayList;
import java.util.List;

import cmgame.data.config.GameUtils;
import cube.context.CubeContext;
import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import game.sdk.core.report.EventBuilder;
import game.sdk.core.webview.GridSpacingDecoration;

/**
 * The reward card's row of rewards (RewardCardViewHolder fills rewardItems and sets the grid);
 * tapping one opens its game link.
 */
public class CmGameHeaderView extends RecyclerView {
    public final Context context;
    public final List<RewardCardDescInfo.Data> rewardItems = new ArrayList<>();
    public GridSpacingDecoration spacingDecoration;
    public GridLayoutManager gridLayoutManager;
    public CubeContext cubeContext;
    public String templateId;
    public final RewardAdapter rewardAdapter = new RewardAdapter();

    public CmGameHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setAdapter(rewardAdapter);
    }

    public void setCubeContext(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public class RewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.cmgame_sdk_item_reward, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final RewardCardDescInfo.Data item = rewardItems.get(position);
            ((TextView) holder.itemView.findViewById(IdRes.title_tv)).setText(item.getName());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameUtils.handleDeepLinkString(v.getContext(), item.getTarget());
                    new EventBuilder().report(18, item.getName(), cubeContext == null ? "" : cubeContext.cubeId, templateId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rewardItems.size();
        }
    }
}
