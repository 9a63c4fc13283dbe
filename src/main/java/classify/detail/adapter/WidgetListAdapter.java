/*
 * Binds a cover image for each widget in a fixed-size cell and, on tap, opens WidgetDetailActivity
 * with that widget's layout id, cover url, source url, md5 and title. Images load through Glide
 * with CornerTransform and skip the memory cache.
 */
package classify.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.WidgetInfo;
import com.jalmelio.mxwallpaper.widget.WidgetDetailActivity;
import com.jalmelio.widget.utils.CornerTransform;

import java.util.ArrayList;

/**
 * Shows a fixed list of widget covers. The whole list comes through the constructor, so insertAds
 * has nothing to fetch.
 */
public class WidgetListAdapter extends BaseContentAdapter {

    public Context context;
    /**
     * Kept by reference, not copied; getItemCount and binding read it directly.
     */
    public ArrayList<WidgetInfo.WidgetDetailItem> widgets;

    public int itemWidth;

    public int itemHeight;

    /**
     * Item sizes are applied to every row in onCreateViewHolder.
     */
    public WidgetListAdapter(Context context, ArrayList<WidgetInfo.WidgetDetailItem> widgets, int itemWidth, int itemHeight) {
        this.context = context;
        this.widgets = widgets;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        return widgets == null ? 0 : widgets.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // An empty list, a null entry or a null cover skips binding, leaving the holder as it was
        // last drawn.
        if (widgets.size() <= 0 || widgets.get(i) == null || widgets.get(i).cover == null) return;

        WidgetInfo.WidgetDetailItem widget = widgets.get(i);
        // skipMemoryCache(true) bypasses Glide's memory cache on every bind; CornerTransform
        // receives the dp_5 dimension converted to pixels.
        Glide.with(context)
                .load(widget.cover.url)
                .skipMemoryCache(true)
                .transform(new CornerTransform(context, context.getResources().getDimension(R.dimen.dp_5)))
                .into(((WidgetViewHolder)viewHolder).coverImage);

        ((WidgetViewHolder)viewHolder).coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's widget and replaces any listener set by an
                // earlier bind of the same holder.
                WidgetDetailActivity.start3(context, widget.layoutID, widget.cover.url, widget.src.url, widget.src.md5, widget.title);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflated layout's size is replaced, so every cell is itemWidth by itemHeight.
        View view = AppHelper.inflateView(viewGroup, R.layout.widget_list_item, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);
        return new WidgetViewHolder(view);
    }

    @Override
    public void insertAds() {

    }

    public static class WidgetViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;

        public WidgetViewHolder(@NonNull View itemView) {
            super(itemView);
            // 原生内容
            coverImage = itemView.findViewById(R.id.iv_show);
        }

    }
}
