/*
 * Card factory that claims layout items whose view string is "card_game_list" and builds them from
 * the group card layout into GroupCardViewHolder instances. isForViewType casts every item to
 * CubeLayoutInfo, so only such items may reach it.
 */
package app.cube.cardlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.LayoutRes;
import game.sdk.core.common.adapter.delegate.BaseCardFactory;
import cube.context.CubeContext;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class GroupCardItemDelegate extends BaseCardFactory {

    public GroupCardItemDelegate(CubeContext context) {
        super(context);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        CubeLayoutInfo info = (CubeLayoutInfo) item;
        return "card_game_list".equals(info.getView());
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_item_view_group_card;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new GroupCardViewHolder(itemView);
    }

}
