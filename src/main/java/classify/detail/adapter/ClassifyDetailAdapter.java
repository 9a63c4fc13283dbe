/*
 * Shows a grid of wallpaper items sized from the screen width, with ad rows from a HomeAdLoader
 * placed between them. setData keeps the first page it gets and appends later pages, then posts
 * message 100 to the inherited handler; the ad loader's data-changed callback posts the same
 * message. insertAds takes ads from the front of the loader's classifyItems queue and inserts them
 * into data.list at evenly spaced slots after loadedIndex. It asks the loader for more ads
 * whenever that queue runs empty. onBindViewHolder draws each row either as a content preview that
 * opens PreviewActivity when tapped, or as an ad view moved into the holder's ad container.
 */
package classify.detail.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.ClassifyDetail;
import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;
import com.jalmelio.mxwallpaper.feature.preview.PreviewInfo;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;
import app.home.ad.HomeAdLoader;
import app.util.DeviceInfo;
import app.wallpaper.util.WallpaperUtils2;
import com.bumptech.glide.Glide;

public class ClassifyDetailAdapter extends BaseContentAdapter implements View.OnClickListener {
    public ClassifyDetail data;
    public int itemWidth;
    public int itemHeight;
    public String sourceName;

    public String sourceKey;

    /**
     * Index in data.list of the last inserted ad; -1 means none yet, so the first ad lands at
     * index 3. setData resets it when a new list is taken.
     */
    public int loadedIndex = -1;
    /**
     * List size before setData's latest append; 0 after a fresh list.
     */
    public int previousCount = 0;

    /**
     * Supplies ad items through its classifyItems queue; its callback calls postRefreshMessage
     * whenever its ads change.
     */
    public HomeAdLoader loader;

    public ClassifyDetailAdapter(Context context,int column,String adSlot,String sourceName, String sourceKey) {
        DeviceInfo info = DeviceInfo.init(context);
        int deviceWidth = info.screenWidth;

        Resources resources = context.getResources();

        this.sourceName = sourceName;
        this.sourceKey = sourceKey;

        float totalVerticalSpace = AppHelper.dimensionOffset(resources, R.dimen.classify_detail_list_border, 2.0f, deviceWidth);

        // Divides the width left after the item spacing evenly across the columns, truncated to
        // whole pixels. For example, 1000 px of space, 10 px item spacing and 3 columns give (1000
        // - 30) / 3 = 323.
        int totalSpace = (int) ((totalVerticalSpace - resources.getDimension(R.dimen.classify_detail_item_space) * column) / column);
        this.itemWidth = totalSpace;
        // Height is width times 16/9, so a 323 px wide cell is 574 px tall.
        this.itemHeight =  (int)(itemWidth * 1.7777778f);

        loader = new HomeAdLoader(context,adSlot,HomeAdLoader.TYPE_CLASSIFY_DETAIL, new HomeAdLoader.LoadCallback() {
            @Override
            public void onDataChanged() {
                postRefreshMessage();
            }
        });
    }

    /**
     * Can run again each time the loader reports new ads; loadedIndex makes each pass continue
     * after the last ad placed instead of starting over.
     */
    @Override
    public void insertAds() {
        if(data==null || data.list == null){
            return;
        }

        // an ad is inserted after every four items
        int loadNext = loadedIndex + 4;
        // Uses <= so an ad can also be appended at the very end of the list. With 10 content items
        // and enough ads, ads go in at 3, 7 and 11, leaving three content rows between ads. Each
        // insert grows the list, so the bound is checked again against the new size.
        while(loadNext <= data.list.size()){
            ClassifyDetail.ClassifyDetailItem item;
            // With an empty queue it starts a load and stops this pass; the loader's callback
            // later triggers another refresh.
            if (loader.classifyItems.size() < 1) {
                loader.loadAds(loader.context, loader.adSlot);
                item = null;
            } else {
                item = loader.classifyItems.remove(0);
                // Starts loading the next ads as soon as the last queued ad is used, so the next
                // pass does not have to wait for them.
                if (loader.classifyItems.size() < 1) {
                    loader.loadAds(loader.context, loader.adSlot);
                }
            }
            if(item == null) {
                break;
            }
            // Inserting shifts every later item down by one, which is why the next slot is counted
            // from this index.
            data.list.add(loadNext, item);
            loadedIndex = loadNext;
            loadNext = loadNext + 4;
        }

        // previousCount marks where setData's appended rows begin. Ads may have gone in before it,
        // and an ad callback runs this again, so the whole list is redrawn.
        if (previousCount < data.list.size()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Redraws go through the handler as message 100; several requests made close together each
     * send their own message.
     */
    public final void postRefreshMessage() {
        handler.sendEmptyMessage(100);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has stored a non-null list.
        return data != null && data.list != null ? data.list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassifyDetailViewHolder detailHolder = (ClassifyDetailViewHolder) holder;
        ClassifyDetail.ClassifyDetailItem item = data.list.get(position);

        // Content rows have no ad; each branch sets both containers' visibility because a recycled
        // holder may last have shown the other kind of row.
        if (item.ad == null) {
            Glide.with(detailHolder.itemView.getContext()).load(item.cover.url).into(detailHolder.previewImage);
            detailHolder.previewImage.setOnClickListener(this);
            detailHolder.previewImage.setTag(R.id.preview, item);
            detailHolder.adContainer.setVisibility(View.GONE);
            // Clears any ad media view left in this recycled holder by an earlier ad row.
            detailHolder.videoContainer.removeAllViews();

            final long duration = item.src.duration;
            // Only items with a positive duration show the formatted duration label; the value is
            // cast to int before formatting.
            if (duration > 0) {
                detailHolder.headVideoLabel.setText(WallpaperUtils2.formatDuration((int) duration));
                detailHolder.headVideoLabel.setVisibility(View.VISIBLE);
            } else {
                detailHolder.headVideoLabel.setVisibility(View.GONE);
            }
            detailHolder.container.setVisibility(View.VISIBLE);
            detailHolder.adContainer.setVisibility(View.GONE);
        } else {
            detailHolder.headVideoLabel.setVisibility(View.GONE);
            Glide.with(detailHolder.itemView.getContext()).load(item.ad.getMainCover()).into(detailHolder.adPreview);
            Glide.with(detailHolder.itemView.getContext()).load(item.ad.getMark()).into(detailHolder.adTag);
            // A view can have only one parent, so the ad view is detached from its current parent
            // (that parent's children are all removed) before it is added here. Rebinding to the
            // same container skips this.
            View adView = item.ad.bindAdView(detailHolder.adContentView, detailHolder.adViews);
            if (adView.getParent() != detailHolder.adContainer) {
                detailHolder.adContainer.removeAllViews();
                if (adView.getParent() != null) {
                    ViewGroup view = (ViewGroup) adView.getParent();
                    view.removeAllViews();
                }
                detailHolder.adContainer.addView(adView);
            }
            // For poster type 3 the ad's media view is put into videoContainer with the same
            // re-parenting steps; for any other type the container is emptied and hidden.
            if (item.ad.getPosterType() == 3) {
                View videoView = item.ad.getMediaView(detailHolder.itemView.getContext());
                if (videoView.getParent() != detailHolder.videoContainer) {
                    detailHolder.videoContainer.removeAllViews();
                    if (videoView.getParent() != null) {
                        ViewGroup view = (ViewGroup) videoView.getParent();
                        view.removeAllViews();
                    }
                    detailHolder.videoContainer.addView(videoView);
                }
                detailHolder.videoContainer.setVisibility(View.VISIBLE);
            } else {
                detailHolder.videoContainer.removeAllViews();
                detailHolder.videoContainer.setVisibility(View.GONE);
            }
            detailHolder.adContainer.setVisibility(View.VISIBLE);
            detailHolder.container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only content rows get this listener and tag, so ad rows never open a preview.
        if (v.getTag(R.id.preview) != null && v.getTag(R.id.preview) instanceof ClassifyDetail.ClassifyDetailItem) {
            ClassifyDetail.ClassifyDetailItem item = (ClassifyDetail.ClassifyDetailItem) v.getTag(R.id.preview);
            PreviewInfo previewInfo = new PreviewInfo();
            previewInfo.id = item.id;
            previewInfo.title = item.title;
            previewInfo.cover = item.cover;
            previewInfo.src = item.src;
            // Items with a positive duration are marked as selected in the preview info.
            previewInfo.selected = item.src.duration > 0;
            PreviewActivity.launch(previewInfo, v.getContext(),sourceName, "sort", sourceKey);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell gets the fixed size worked out in the constructor, whatever size the layout
        // file gives.
        View view = AppHelper.inflateView(parent, R.layout.item_topic_detail, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        view.setLayoutParams(params);
        return new ClassifyDetailViewHolder(view);
    }

    /**
     * Null, list-less or empty pages are ignored. When a list is already shown, the new page's
     * items and meta are added to it and loadedIndex is kept, so ad placement carries on from the
     * last ad. Otherwise the page is stored as is and the ad position state starts again.
     */
    public void setData(ClassifyDetail data) {
        if (data == null || data.list == null || data.list.size() == 0) return;

        if (this.data != null && this.data.list != null) {
            this.data.meta = data.meta;
            this.previousCount = this.data.list.size();
            this.data.list.addAll(data.list);
            postRefreshMessage();
        } else {
            this.data = data;
            this.loadedIndex = -1;
            previousCount = 0;
            postRefreshMessage();
        }
    }

    /**
     * adContentView is inflated without a parent and is not attached here; bindAdView receives it
     * together with adViews, which lists videoContainer, adPreview and adTag in that order.
     */
    public static class ClassifyDetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage;
        public TextView headVideoLabel;
        public ViewGroup container;

        public ViewGroup adContentView;
        public ViewGroup videoContainer;
        public ViewGroup adContainer;

        public ImageView adPreview;
        public ImageView adTag;

        public List<View> adViews;

        public ClassifyDetailViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.preview);
            headVideoLabel = itemView.findViewById(R.id.head_video_class);
            container = itemView.findViewById(R.id.container);

            adContainer = itemView.findViewById(R.id.ad_container);
            adContentView = (ViewGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.topic_detail_ad_content, null);
            videoContainer = adContentView.findViewById(R.id.video_container);

            adPreview = adContentView.findViewById(R.id.ad_preview);
            adTag = adContentView.findViewById(R.id.ad_tag);
            adViews = new ArrayList<>();
            adViews.add(videoContainer);
            adViews.add(adPreview);
            adViews.add(adTag);
        }
    }
}
