/*
 * Row holder for the reward card: it binds the header view to the cube context and template id,
 * creates a RewardCardPresenter that feeds it data, and renders rewards in a grid whose column
 * count equals the number of rewards. The root view is made visible only when rewards are enabled
 * globally and the list has items; otherwise it is collapsed with GONE.
 */
package cube.reward;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import cmgame.data.config.GameUtils;
import game.sdk.core.data.holder.BaseViewHolder;
import cube.context.CubeContext;
import game.sdk.core.IdRes;
import game.sdk.core.base.presenter.BasePresenter;
import app.webview.AppContext;
import app.webview.GameLauncher;
import game.sdk.core.webview.GridSpacingDecoration;

import com.cmcm.cmgame.common.view.CmGameHeaderView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.List;

public class RewardCardViewHolder extends BaseViewHolder implements RewardCardView {
    public CmGameHeaderView headerView;
    public ViewGroup rootView;

    public RewardCardViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView.findViewById(IdRes.cmgame_sdk_incentives_root);
        // The header is looked up inside rootView, so the root id must exist in the inflated
        // layout or this lookup throws NullPointerException.
        headerView = rootView.findViewById(IdRes.cmgame_sdk_header_view);
    }

    @Override
    public BasePresenter<RewardCardView> createPresenter() {
        return new RewardCardPresenter(this);
    }

    @Override
    public void onBind(CubeLayoutInfo layoutInfo, CubeContext context, int actionCubeId) {
        headerView.setCubeContext(context);
        headerView.setTemplateId(layoutInfo.getId());
    }

    @Override // cube.reward.RewardCardView
    public void showRewards(List<RewardCardDescInfo.Data> rewardItems) {
        // AppContext.rewardCardEnabled acts as a global switch: when false, even a non-empty list
        // collapses the card.
        if(AppContext.rewardCardEnabled && GameLauncher.isNotEmpty(rewardItems)) {
            rootView.setVisibility(View.VISIBLE);
            if (rewardItems != null) {
                // The header's list contents are replaced in place, keeping the same list object,
                // before the adapter is refreshed.
                headerView.rewardItems.clear();
                headerView.rewardItems.addAll(rewardItems);
                int size = rewardItems.size();
                if (size > 0) {
                    // 每行的列数与奖励数量一致
                    GridSpacingDecoration decoration = headerView.spacingDecoration;
                    // The decoration and layout manager are created once and stored on the header;
                    // later binds only update their span count, so a holder reused from a 3-reward
                    // card for a 4-reward card switches from 3 to 4 columns without adding a
                    // second decoration.
                    if (decoration == null) {
                        // Spacing is 18dp, converted to pixels for the header's context.
                        headerView.addItemDecoration(headerView.spacingDecoration =
                                new GridSpacingDecoration(GameUtils.dpToPx(headerView.context, 18.0F), size));
                    } else {
                        decoration.spanCount = size;
                    }
                    GridLayoutManager layoutManager = headerView.gridLayoutManager;
                    if (layoutManager == null) {
                        headerView.setLayoutManager(headerView.gridLayoutManager =
                                new GridLayoutManager(headerView.getContext(), size));
                    } else {
                        layoutManager.setSpanCount(size);
                    }
                    // A full refresh follows because both the column count and the items may have
                    // changed.
                    headerView.rewardAdapter.notifyDataSetChanged();
                }
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override // cube.reward.RewardCardView
    public void hideRewards() {
        rootView.setVisibility(View.GONE);
    }
}
