/*
 * Plugs half-card rows into the card-factory mechanism. A layout item whose view string is
 * "card_half" gets the shared group layout and a HalfCardViewHolder.
 */
package card.half;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cube.context.CubeContext;
import game.sdk.core.LayoutRes;
import game.sdk.core.common.adapter.delegate.BaseCardFactory;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class HalfCardDelegate extends BaseCardFactory {
    public HalfCardDelegate(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // The cast assumes every item passed in is a CubeLayoutInfo, and any other type throws
        // ClassCastException. Comparing from the literal keeps a null view string false.
        return "card_half".equals(((CubeLayoutInfo)item).getView());
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_item_view_group;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new HalfCardViewHolder(view);
    }
}
