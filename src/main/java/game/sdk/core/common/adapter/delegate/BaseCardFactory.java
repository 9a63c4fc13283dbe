package game.sdk.core.common.adapter.delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import cube.context.CubeContext;
import game.sdk.core.data.holder.BaseViewHolder;

/**
 * The row kind of one card view (CubeLayoutInfo.view) in a scene's card list; binds the card
 * with the scene's context.
 */
public abstract class BaseCardFactory extends BaseItemDelegate {
    public final CubeContext cubeContext;

    public BaseCardFactory(CubeContext cubeContext) {
        this.cubeContext = cubeContext;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        ((BaseViewHolder) holder).bindItem((CubeLayoutInfo) item, cubeContext, position);
    }
}
