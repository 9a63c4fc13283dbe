/*
 * Feeds a RecyclerView from a paged TopList and splices ads from a HomeAdLoader into the same list
 * the rows are read from. setData keeps the first page's object and appends later pages to its
 * list. insertAds then walks forward from lastLoadedIndex, placing one ad every fourth position
 * while the loader's topItems queue has entries. onBindViewHolder draws each row either as a cover
 * with an optional duration label or, when the item carries an ad, as the ad's view; tapping a
 * cover opens PreviewActivity for that item. The loader callback and the append path both send
 * message 100 to the inherited handler.
 */
package classify.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ad.HomeAdLoader;
import app.wallpaper.util.WallpaperUtils2;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.TopList;
import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;
import com.jalmelio.mxwallpaper.feature.preview.PreviewInfo;

import java.util.ArrayList;
import java.util.List;

public class TopListAdapter extends BaseContentAdapter implements View.OnClickListener {

    /**
     * Ad source; insertAds reads its topItems queue, context and adSlot fields directly.
     */
    public HomeAdLoader loader;
    public TopList topList;
    /**
     * Index of the last ad spliced into topList.list, or -1 before any; the next ad goes 4
     * positions after it.
     */
    public int lastLoadedIndex = -1;
    /**
     * List size before the latest append, or 0 for the first page; insertAds redraws only when the
     * list is longer than this.
     */
    public int insertStart = 0;
    public int itemWidth;
    public int itemHeight;
    /**
     * Every row gets this one fixed size. New ads are not inserted here: each time the loader
     * reports a change, message 100 goes to the inherited handler.
     */
    public TopListAdapter(Context context, int itemWidth, int itemHeight,String adCode) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        loader = new HomeAdLoader(context, adCode, HomeAdLoader.TYPE_TOP, new HomeAdLoader.LoadCallback() {
            @Override
            public void onDataChanged() {
                handler.sendEmptyMessage(100);
            }
        });
    }


    @Override
    public void insertAds() {
        if (topList == null || topList.list == null) {
            return;
        }

        int lastCanLoadIndex;
        // Each step puts an ad at lastLoadedIndex + 4, so three content rows sit between ads. From
        // -1 with 10 items: ad at 3 (size 11), at 7 (size 12), at 11 (size 13), then 15 > 13 ends
        // the loop. Because the test is <=, an ad can land at the very end, e.g. index 3 of a
        // 3-item list.
        for (int i = lastLoadedIndex; (lastCanLoadIndex = i + 4) <= topList.list.size(); i = lastCanLoadIndex) {
            // Take the next ad from the loader's queue, requesting more when it runs dry
            TopList.Item topItem;
            if (loader.topItems.size() < 1) {
                loader.loadAds(loader.context, loader.adSlot);
                topItem = null;
            } else {
                topItem = loader.topItems.remove(0);
                if (loader.topItems.size() < 1) {
                    loader.loadAds(loader.context, loader.adSlot);
                }
            }
            // Breaking leaves lastLoadedIndex at the last filled slot, so a later call resumes at
            // this same position.
            if (topItem == null) {
                break;
            }
            // The insert shifts later content down by one; lastLoadedIndex takes the ad's own
            // index so the next step counts from after it.
            topList.list.add(lastCanLoadIndex, topItem);
            lastLoadedIndex = lastCanLoadIndex;
        }
        // insertStart is 0 after the first page and the old size after an append. Ads may have
        // gone in before it, so the whole list is redrawn.
        if (insertStart < topList.list.size()) {
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // Ads and content both live in topList.list, so both are counted.
        return topList == null ? 0 : topList.list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        TopViewHolder holder = (TopViewHolder) viewHolder;
        TopList.Item item = topList.list.get(i);

        // Holders are recycled between ad and content rows, so each branch resets the views the
        // other branch shows.
        if (item.ad == null) {

            Glide.with(holder.itemView.getContext()).load(item.cover.url).into(holder.coverImage);

            holder.coverImage.setOnClickListener(this);
            holder.coverImage.setTag(R.id.preview, item);

            holder.adContainer.setVisibility(View.GONE);
            // Drops any media view left from an ad this holder showed earlier.
            holder.videoContainer.removeAllViews();

            // Only a positive duration shows the label; the long is narrowed to int for
            // formatDuration.
            long duration = item.src.duration;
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
            Glide.with(holder.itemView.getContext()).load(item.ad.getMainCover()).into(holder.adImage);
            Glide.with(holder.itemView.getContext()).load(item.ad.getMark()).into(holder.adTagImage);


            // bindAdView receives this holder's own adLayout and click-view list and returns the
            // view to show.
            View adView = item.ad.bindAdView(holder.adLayout, holder.adClickViews);

            // A View can have only one parent and addView throws if it already has one, so a view
            // held elsewhere is detached by clearing its current parent; if it already sits in
            // adContainer, nothing is redone.
            if (adView.getParent() != holder.adContainer) {
                holder.adContainer.removeAllViews();

                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeAllViews();
                }

                holder.adContainer.addView(adView);
            }

            // Only poster type 3 puts the ad's media view into videoContainer, with the same
            // reparenting as above; other types empty and hide it.
            if (item.ad.getPosterType() == 3) {
                View mediaView = item.ad.getMediaView(holder.itemView.getContext());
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
    public void onClick(View view) {
        PreviewInfo previewInfo = new PreviewInfo();
        // The tag is set only on content covers in onBindViewHolder. Id, title, cover and src are
        // copied, and selected is true when src has a positive duration.
        TopList.Item item = (TopList.Item) view.getTag(R.id.preview);
        previewInfo.id = item.id;
        previewInfo.title = item.title;
        previewInfo.cover = item.cover;
        previewInfo.src = item.src;
        previewInfo.selected = previewInfo.src.duration > 0;
        PreviewActivity.launch(previewInfo, view.getContext(),"","newest","");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflated layout's size is replaced, so every row is itemWidth by itemHeight.
        View view = AppHelper.inflateView(viewGroup, R.layout.item_main_top, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        view.setLayoutParams(layoutParams);
        return new TopViewHolder(view);
    }

    /**
     * Null or empty pages are ignored. The first page's object is kept as is, so ads are inserted
     * into the caller's own list; later pages only copy meta and append their items, with
     * insertStart marking where they begin.
     */
    public void setData(TopList topList) {
        if (topList == null || topList.list == null || topList.list.size() == 0) {
            return;
        }
        if (this.topList == null) {
            this.topList = topList;
            lastLoadedIndex = -1;
            insertStart = 0;
            notifyDataSetChanged();
        } else {
            this.topList.meta = topList.meta;
            insertStart = this.topList.list.size();
            this.topList.list.addAll(topList.list);
            // Unlike the first page, which notifies at once, an append goes through message 100.
            handler.sendEmptyMessage(100);
        }
    }

    public static class TopViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView durationText;
        public ViewGroup contentContainer;
        public ViewGroup adLayout;
        public ImageView adImage;
        public ImageView adTagImage;
        public ViewGroup videoContainer;
        public ViewGroup adContainer;
        public List<View> adClickViews;
        public TopViewHolder(@NonNull View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.preview);
            adContainer = itemView.findViewById(R.id.ad_container);
            durationText = itemView.findViewById(R.id.head_video);

            contentContainer = itemView.findViewById(R.id.container);

            // Inflated once per holder with no parent and not attached to itemView here; it is the
            // layout bindAdView receives.
            adLayout = (ViewGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.topic_detail_ad_content, null);
            videoContainer = adLayout.findViewById(R.id.video_container);
            adImage = adLayout.findViewById(R.id.ad_preview);
            adTagImage = adLayout.findViewById(R.id.ad_tag);

            //view点击
            adClickViews = new ArrayList<>();
            // These three views from adLayout are handed to bindAdView along with it.
            adClickViews.add(videoContainer);
            adClickViews.add(adImage);
            adClickViews.add(adTagImage);


        }
    }
}
