/*
 * Card factory for layout entries whose view is "card_recent_play". It supplies the recent-play
 * item layout and wraps the view in RecentPlayViewHolder.
 */
package cmgame.layout.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.LayoutRes;
import game.sdk.core.common.adapter.delegate.BaseCardFactory;
import cube.context.CubeContext;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RecentPlayCardFactory extends BaseCardFactory {

    public RecentPlayCardFactory(CubeContext context) {
        super(context);
    }

    @Override
    public boolean isForViewType(Object cacheBean, int itemType) {
        // Casts without checking, so only CubeLayoutInfo items may be passed here.
        CubeLayoutInfo info = (CubeLayoutInfo) cacheBean;
        return "card_recent_play".equals(info.getView());
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_item_view_recent_play;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new RecentPlayViewHolder(view);
    }
}
