/*
 * Card factory for the reward section: it claims list entries whose layout view name is
 * "card_reward", supplies the incentives layout id, and wraps each inflated view in a
 * RewardCardViewHolder.
 */
package cube.reward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cube.context.CubeContext;
import game.sdk.core.LayoutRes;
import game.sdk.core.common.adapter.delegate.BaseCardFactory;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RewardCardItem extends BaseCardFactory {
    public RewardCardItem(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public boolean isForViewType(Object data, int i) {
        // The cast assumes every data item is a CubeLayoutInfo; any other type throws
        // ClassCastException instead of yielding false.
        return "card_reward".equals(((CubeLayoutInfo) data).getView());
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_item_view_incentives;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new RewardCardViewHolder(view);
    }
}
