/*
 * Feeds a RecyclerView from a paged TopicDetail and splices ads from a HomeAdLoader's topicItems
 * queue into the same list the rows are read from. The constructor derives one fixed item size
 * from the screen width and column count. setData keeps the first page and appends later ones, and
 * both it and the loader callback go through postRefreshMessage. insertAds places one ad every
 * fourth position after lastLoadedIndex while ads are queued. onBindViewHolder draws each row
 * either as a cover with an optional duration label or as the ad's view; tapping a cover opens
 * PreviewActivity.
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

import app.home.ad.HomeAdLoader;
import app.wallpaper.util.WallpaperUtils2;
import app.util.DeviceInfo;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.TopicDetail;
import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;
import com.jalmelio.mxwallpaper.feature.preview.PreviewInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailAdapter extends BaseContentAdapter implements View.OnClickListener {

    /**
     * Computed once in the constructor and applied to every row in onCreateViewHolder.
     */
    public int itemWidth;
    public int itemHeight;
    public TopicDetail topicDetail;
    public HomeAdLoader loader;
    /**
     * Index of the last inserted ad, or -1 before any; the next ad goes at this + 4.
     */
    public int lastLoadedIndex = -1;
    /**
     * List size before the latest append, or 0 for the first page; insertAds redraws only when the
     * list is longer.
     */
    public int insertStart = 0;
    /**
     * columnCount is used as a divisor and must be positive.
     */
    public TopicDetailAdapter(Context context, int columnCount, String adCode) {
        DeviceInfo deviceInfo = DeviceInfo.init(context);
        int screenWidth = deviceInfo.screenWidth;
        Resources resources = context.getResources();
        // dimensionOffset runs twice: first on the screen width with the list border dimension and
        // count 2, then on that result with the item spacing and columnCount + 1; the result is
        // divided by columnCount.
        float dialWidth = AppHelper.dimensionOffset(resources, R.dimen.topic_detail_item_space, columnCount + 1, AppHelper.dimensionOffset(resources, R.dimen.topic_detail_list_border, 2, screenWidth)) / columnCount;
        itemWidth = (int) dialWidth;
        // Height is width times 1.7777778, truncated: a 300 px width gives 533 px.
        itemHeight = (int) (itemWidth * 1.7777778F);
        loader = new HomeAdLoader(context, adCode, HomeAdLoader.TYPE_TOPIC_DETAIL, new HomeAdLoader.LoadCallback() {
            @Override
            public void onDataChanged() {
                postRefreshMessage();
            }
        });
    }

    /**
     * Sends message 100 to the inherited handler; the loader callback and both branches of setData
     * use it.
     */
    public final void postRefreshMessage() {
        handler.sendEmptyMessage(100);
    }

    @Override
    public void insertAds() {
        if (topicDetail == null || topicDetail.list == null) {
            return;
        }
        int lastCanLoadIndex;
        // Ads go at lastLoadedIndex + 4, leaving three content rows between them. From -1 with 5
        // items: ad at 3 (size 6), then 7 > 6 stops. After a 5-item append (size 11) the loop
        // resumes: ad at 7 (size 12), at 11 (size 13), then 15 > 13 stops.
        for (int i = lastLoadedIndex; (lastCanLoadIndex = i + 4) <= topicDetail.list.size(); i = lastCanLoadIndex) {
            // Take the next ad from the loader's queue, requesting more when it runs dry
            TopicDetail.TopicDetailItem topicDetailItem;
            if (loader.topicItems.size() < 1) {
                loader.loadAds(loader.context, loader.adSlot);
                topicDetailItem = null;
            } else {
                topicDetailItem = loader.topicItems.remove(0);
                if (loader.topicItems.size() < 1) {
                    loader.loadAds(loader.context, loader.adSlot);
                }
            }
            // Breaking keeps lastLoadedIndex at the last filled slot, so a later call retries this
            // same position.
            if (topicDetailItem == null) break;
            // The insert shifts later rows down; lastLoadedIndex becomes the ad's index so the
            // next step counts from there.
            topicDetail.list.add(lastCanLoadIndex, topicDetailItem);
            lastLoadedIndex = lastCanLoadIndex;
        }
        // insertStart is 0 after the first page and the old size after an append. Ads may have
        // gone in before it, so the whole list is redrawn.
        if (insertStart < topicDetail.list.size()) {
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // Ads and content share topicDetail.list, so both are counted.
        return topicDetail != null && topicDetail.list != null ? topicDetail.list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TopicDetailViewHolder holder = (TopicDetailViewHolder) viewHolder;
        TopicDetail.TopicDetailItem topicDetailItem = topicDetail.list.get(i);
        // Holders are recycled between ad and content rows, so each branch undoes what the other
        // branch shows.
        if (topicDetailItem.ad == null) {
            Glide.with(holder.itemView.getContext()).load(topicDetailItem.cover.url).into(holder.coverImage);

            holder.coverImage.setOnClickListener(this);
            holder.coverImage.setTag(R.id.preview, topicDetailItem);
            holder.adContainer.setVisibility(View.GONE);
            // Clears any media view left from an ad this holder showed earlier.
            holder.videoContainer.removeAllViews();

            // A positive duration shows a formatted label; the long is narrowed to int for
            // formatDuration.
            long duration = topicDetailItem.src.duration;
            if (duration > 0) {
                holder.durationText.setText(WallpaperUtils2.formatDuration((int) duration));
                holder.durationText.setVisibility(View.VISIBLE);
            } else {
                holder.durationText.setVisibility(View.GONE);
            }

            holder.adContainer.setVisibility(View.GONE);
            holder.contentContainer.setVisibility(View.VISIBLE);
        } else {
            holder.durationText.setVisibility(View.GONE);
            Glide.with(holder.itemView.getContext()).load(topicDetailItem.ad.getMainCover()).into(holder.adImage);
            Glide.with(holder.itemView.getContext()).load(topicDetailItem.ad.getMark()).into(holder.adTagImage);
            // The holder's own adLayout and click-view list go to bindAdView, which returns the
            // view to display.
            View adView = topicDetailItem.ad.bindAdView(holder.adLayout, holder.adClickViews);

            // A View may have only one parent and addView throws otherwise, so a view held
            // elsewhere is detached by clearing its parent; one already in adContainer is left as
            // is.
            if (adView.getParent() != holder.adContainer) {
                holder.adContainer.removeAllViews();
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }
                holder.adContainer.addView(adView);
            }

            // Only poster type 3 places the ad's media view into videoContainer, reparented the
            // same way; other types empty and hide it.
            if (topicDetailItem.ad.getPosterType() == 3) {
                View mediaView = topicDetailItem.ad.getMediaView(holder.itemView.getContext());
                if (mediaView.getParent() != holder.videoContainer) {
                    holder.videoContainer.removeAllViews();
                    if (mediaView.getParent() != null) {
                        ((ViewGroup) mediaView.getParent()).removeAllViews();
                    }
                    holder.videoContainer.addView(mediaView);
                }
                holder.videoContainer.setVisibility(View.VISIBLE);
            } else {
                holder.videoContainer.removeAllViews();
                holder.videoContainer.setVisibility(View.GONE);
            }
            holder.adContainer.setVisibility(View.VISIBLE);
            holder.contentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is missing or not a TopicDetailItem are ignored. The item's id, title,
        // cover and src are copied, and selected is true when src has a positive duration.
        if (v.getTag(R.id.preview) != null && v.getTag(R.id.preview) instanceof TopicDetail.TopicDetailItem) {
            TopicDetail.TopicDetailItem item = (TopicDetail.TopicDetailItem) v.getTag(R.id.preview);
            PreviewInfo previewInfo = new PreviewInfo();
            previewInfo.id = item.id;
            previewInfo.title = item.title;
            previewInfo.cover = item.cover;
            previewInfo.src = item.src;
            previewInfo.selected = previewInfo.src.duration > 0;
            PreviewActivity.launch(previewInfo, v.getContext(), "","topic","");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflated layout's size is replaced by the fixed item size.
        View view = AppHelper.inflateView(viewGroup, R.layout.item_topic_detail, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);
        return new TopicDetailViewHolder(view);
    }

    /**
     * Null or empty pages are ignored. The first page's object is kept, so ads go into the
     * caller's own list, and the ad position and insertStart are reset; later pages copy only meta
     * and append items, with insertStart marking where they begin.
     */
    public void setData(TopicDetail topicDetail) {
        if (topicDetail == null || topicDetail.list == null || topicDetail.list.size() == 0) {
            return;
        }
        if (this.topicDetail == null) {
            this.topicDetail = topicDetail;
            lastLoadedIndex = -1;
            insertStart = 0;
            postRefreshMessage();
        } else {
            this.topicDetail.meta = topicDetail.meta;
            insertStart = this.topicDetail.list.size();
            this.topicDetail.list.addAll(topicDetail.list);
            postRefreshMessage();
        }
    }

    public static class TopicDetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView durationText;
        public ViewGroup adContainer;
        public ViewGroup adLayout;
        public ImageView adImage;
        public ImageView adTagImage;
        public ViewGroup contentContainer;
        public List<View> adClickViews;
        public TopicDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            // 原生内容
            coverImage = itemView.findViewById(R.id.preview);
            durationText = itemView.findViewById(R.id.head_video_class);
            contentContainer = itemView.findViewById(R.id.container);

            // 广告内容
            adContainer = itemView.findViewById(R.id.ad_container);
            // Inflated once per holder with no parent and not attached to itemView here;
            // bindAdView receives it.
            adLayout = (ViewGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.topic_detail_ad_content, null);
            videoContainer = adLayout.findViewById(R.id.video_container);
            adImage = adLayout.findViewById(R.id.ad_preview);
            adTagImage = adLayout.findViewById(R.id.ad_tag);

            // The video container, ad image and ad tag image from adLayout are handed to
            // bindAdView along with it.
            adClickViews = new ArrayList<>();
            adClickViews.add(videoContainer);
            adClickViews.add(adImage);
            adClickViews.add(adTagImage);
        }

        /**
         * Declared after the constructor; Java field order does not affect the assignment made
         * there.
         */
        public ViewGroup videoContainer;
    }


}
