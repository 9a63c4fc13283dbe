/*
 * Card factory for layout items whose view string is "flow_ad". It inflates the flow-ad layout and
 * passes the AdCache given at construction into every FlowAdViewHolder it creates, so all such
 * cards share one cache, which may be null.
 */
package app.cube.flowad;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.LayoutRes;
import game.sdk.core.common.adapter.delegate.BaseCardFactory;
import cube.context.CubeContext;
import app.webview.AdCache;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class FlowAdAdapter extends BaseCardFactory {

    public AdCache mAdCache;

    public FlowAdAdapter(CubeContext context, AdCache adCache) {
        super(context);
        this.mAdCache = adCache;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        CubeLayoutInfo info = (CubeLayoutInfo) item;
        return "flow_ad".equals(info.getView());
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_item_view_flow_ad;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new FlowAdViewHolder(itemView, mAdCache);
    }
}
