/*
 * Row holder for a half-card block. The constructor sets up a nested two-column grid with fixed
 * spacing and an empty HalfCardAdapter. bindItem gives the presenter the cube context and asks it
 * to load, then looks up the cached description for this cube name and card id. When a description
 * is found, the adapter receives the cube context and card id that its events report. When none is
 * found, bindItem returns early and the adapter keeps its earlier values.
 */
package card.half;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.webview.SpaceItemDecoration;
import game.sdk.core.data.cache.CardInfoCache;
import game.sdk.core.data.holder.BaseViewHolder;
import cube.context.CubeComponent;
import cube.context.CubeContext;
import game.sdk.core.DimenRes;
import game.sdk.core.IdRes;
import game.sdk.core.base.presenter.BasePresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class HalfCardViewHolder extends BaseViewHolder implements CubeComponent {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public HalfCardAdapter adapter;

    public HalfCardViewHolder(@NonNull View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        recyclerView = itemView.findViewById(IdRes.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Span count 2 puts two cards in each grid row.
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        // 间距decoration
        int margin = context.getResources().getDimensionPixelOffset(DimenRes.cmgame_sdk_video_card_margin);
        // The same pixel offset is passed for both spacing values of the decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(margin, margin));

        // Each holder owns its adapter, so a recycled row keeps the same adapter instance and only
        // the adapter's fields change.
        adapter = new HalfCardAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindItem(CubeLayoutInfo listBean, CubeContext parent, int index) {
        BasePresenter presenter = this.presenter;
        // Must be set before loadData, which reads cubeContext.
        presenter.cubeContext = parent;
        presenter.loadData(listBean, index);

        // The lookup key is the cube's name plus the layout item id. The cast assumes the cache
        // stored a HalfCardDescInfo under that key.
        HalfCardDescInfo result = (HalfCardDescInfo) CardInfoCache.Holder.INSTANCE.getCardInfo(parent.name, listBean.getId());
        // On a cache miss the adapter's context stays unchanged, which for a recycled holder means
        // the previous row's values.
        if (result == null) return;

        try {
            // 总是进入 catch，只更新适配器的上下文
            throw new NullPointerException();
        } catch (Exception e) {
            adapter.cubeLayout = parent;
            adapter.templateId = listBean.getId();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter receives this holder as its view.
        return new HalfCardPresenter(this);
    }
}
