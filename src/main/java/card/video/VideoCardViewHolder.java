package card.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.webview.SpaceItemDecoration;
import game.sdk.core.data.holder.BaseViewHolder;
import cube.context.CubeContext;
import game.sdk.core.DimenRes;
import game.sdk.core.IdRes;
import game.sdk.core.base.presenter.BasePresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

/**
 * Row holder for a video-card block. The constructor finds the title views and sets up a nested
 * two-column grid with fixed spacing and an empty VideoCardAdapter. onBind gives the adapter the
 * card id and cube context that the player and click events use. The presenter from
 * createPresenter fills the row through setTitle and setItems.
 */
public class VideoCardViewHolder extends BaseViewHolder implements VideoCardView {

    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public View titleContainer;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public VideoCardAdapter adapter;

    public VideoCardViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(IdRes.cmgame_sdk_tvTitle);
        subtitleView = itemView.findViewById(IdRes.cmgame_sdk_right_text);
        iconView = itemView.findViewById(IdRes.cmgame_sdk_right_img);
        titleContainer = itemView.findViewById(IdRes.title_container);

        Context context = itemView.getContext();
        recyclerView = itemView.findViewById(IdRes.cmgame_sdk_item_recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Span count 2 puts two videos in each grid row.
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        // 间距decoration
        int margin = context.getResources().getDimensionPixelOffset(DimenRes.cmgame_sdk_video_card_margin);
        // The same pixel offset is passed for both spacing values of the decoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(margin, margin));

        // Each holder owns its adapter, so a recycled row keeps that instance and only its
        // contents change.
        adapter = new VideoCardAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setTitle(String title) {
        // The title is made visible on every call, even when the text is null or empty.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void setItems(List<VideoCardDescInfo.VideoCardEntry> items) {
        // A null list is ignored and the previous entries stay. Otherwise the entries are copied
        // into the adapter's own list, and the whole grid is rebound.
        if (items != null) {
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBind(CubeLayoutInfo itemInfo, CubeContext cubeContext, int index) {
        // Only the adapter's context is set here, and items arrive separately through setItems.
        // Binding cards before this runs fails on the null cubeLayout.
        adapter.templateId = itemInfo.getId();
        adapter.cubeLayout = cubeContext;
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter receives this holder as its VideoCardView, which is how it reaches
        // setTitle and setItems.
        return new VideoCardPresenter(this);
    }
}
