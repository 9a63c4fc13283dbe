/*
 * Plugs video-card rows into the card-factory mechanism. A layout item whose view string is
 * "card_video" gets its own group layout and a VideoCardViewHolder, which looks up the title views
 * in that layout.
 */
package card.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cube.context.CubeContext;
import game.sdk.core.LayoutRes;
import game.sdk.core.common.adapter.delegate.BaseCardFactory;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class VideoCardDelegate extends BaseCardFactory {
    public VideoCardDelegate(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // The cast assumes every item is a CubeLayoutInfo. Comparing from the literal keeps a null
        // view string false.
        return "card_video".equals(((CubeLayoutInfo)item).getView());
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_item_view_group_card;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new VideoCardViewHolder(view);
    }
}
