/*
 * Shows search results as a grid of fixed-size tiles that mixes wallpaper items with native ads.
 * addResult stores the first page or appends later pages, then posts refresh message 100 to the
 * inherited handler; the ad loader's change callback posts the same message. insertAds splices
 * cached ads from HomeAdLoader into the result list every 4 positions, resuming after
 * lastInsertedPosition, and asks the loader for more ads when its cache runs out. Binding picks
 * the wallpaper or ad layout depending on whether an item carries an ad, and tapping a wallpaper
 * opens its preview.
 */
package app.search.result.adapter;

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
import classify.detail.adapter.BaseContentAdapter;
import app.wallpaper.util.WallpaperUtils2;
import app.util.DeviceInfo;

import com.bumptech.glide.Glide;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;
import com.jalmelio.mxwallpaper.feature.preview.PreviewInfo;
import com.jalmelio.mxwallpaper.feature.search.pojo.SearchResult;

import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseContentAdapter implements View.OnClickListener {

    /**
     * Holds all loaded pages in one list; ads are inserted into this same list, so every position
     * counts ads as well.
     */
    public SearchResult searchResult;

    /**
     * Tile size in pixels, computed once here and applied to each view in onCreateViewHolder.
     */
    public int itemWidth;
    public int itemHeight;

    public HomeAdLoader adLoader;
    /**
     * Index of the last inserted ad, -1 when there is none; the next ad slot is 4 after it.
     */
    public int lastInsertedPosition = -1;
    /**
     * List size just before the latest page was appended, 0 for the first page.
     */
    public int insertStartIndex = 0;

    public SearchResultAdapter(Context context,
                               int columnCount,
                               String adPlateId) {
        DeviceInfo deviceInfo = DeviceInfo.init(context);
        Resources resources = context.getResources();

        float availableWidth = AppHelper.dimensionOffset(resources, R.dimen.search_result_list_border, 2.0F, deviceInfo.screenWidth);

        // 精度会丢失
        this.itemWidth = (int) (AppHelper.dimensionOffset(resources, R.dimen.search_result_item_space, columnCount + 1, availableWidth) / columnCount);
        // Height is width times 16/9, truncated; for example, a width of 300 gives 533.
        this.itemHeight = (int) (itemWidth * (16f / 9f));

        // The callback only posts the refresh message and does not change the list itself.
        adLoader = new HomeAdLoader(context, adPlateId, HomeAdLoader.TYPE_SEARCH, new HomeAdLoader.LoadCallback() {
            @Override
            public void onDataChanged() {
                postRefreshMessage();
            }
        });
    }

    /**
     * 每隔4个位置插入一条广告，并通知新增的条目
     */
    @Override
    public void insertAds() {
        // There is nothing to insert into before the first page arrives.
        if (searchResult == null || searchResult.list == null) {
            return;
        }
        // Tracing 10 items from lastInsertedPosition -1: ads go at 3 (size 11), 7 (size 12) and 11
        // (size 13), then 15 exceeds 13 and the loop ends. The bound uses <= so an ad can land at
        // the very end, and the bound grows with each insertion.
        for (int idx = lastInsertedPosition + 4; idx <= searchResult.list.size(); idx += 4) {
            SearchResult.SearchResultItem item;
            // 广告缓存用完时请求新的广告
            if (adLoader.searchItems.size() < 1) {
                // With the cache empty, more ads are requested and the loop stops;
                // lastInsertedPosition is unchanged, so a later call resumes at this same slot.
                adLoader.loadAds(adLoader.context, adLoader.adSlot);
                item = null;
            } else {
                item = adLoader.searchItems.remove(0);
                // Taking the last cached ad starts a refill right away, so later slots can be
                // filled on a later call.
                if (adLoader.searchItems.size() < 1) {
                    adLoader.loadAds(adLoader.context, adLoader.adSlot);
                }
            }

            if (item == null) {
                // Stops at the first slot without an ad; the remaining slots wait for the loader's
                // refresh.
                break;
            } else {
                searchResult.list.add(idx, item);
                lastInsertedPosition = idx;
            }
        }

        // insertStartIndex 插入起始坐标; ads may have gone in before it, so the whole list is redrawn.
        if (insertStartIndex < searchResult.list.size()) {
            // Holds after any nonempty page, because appending makes the size exceed
            // insertStartIndex, even when no ad was inserted.
            notifyDataSetChanged();
        }
    }

    /**
     * Both addResult and the ad loader callback route their refreshes through here.
     */
    public final void postRefreshMessage() {
        // Message 100 goes to the inherited handler instead of changing the list here.
        handler.sendEmptyMessage(100);
    }

    /**
     * item有几个条目
     *
     * @return 条目总数
     */
    @Override
    public int getItemCount() {
        // The count includes inserted ads, matching the positions onBindViewHolder reads.
        if (searchResult != null && searchResult.list != null) {
            return searchResult.list.size();
        } else {
            return 0;
        }

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText;
        public ViewGroup container;
        public ImageView previewImage;
        public ViewGroup adContainer;

        public ViewGroup adView;
        public ImageView adPreview, adTag;
        public ViewGroup videoContainer;
        public List<View> adViews;

        public ItemViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.preview);
            durationText = itemView.findViewById(R.id.head_video_s);
            container = itemView.findViewById(R.id.container);
            adContainer = itemView.findViewById(R.id.ad_container);

            // The ad layout is inflated with no parent and not attached here; onBindViewHolder
            // later places the view returned by bindAdView into adContainer.
            adView = (ViewGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.topic_detail_ad_content, null);
            videoContainer = adView.findViewById(R.id.video_container);
            adPreview = adView.findViewById(R.id.ad_preview);
            adTag = adView.findViewById(R.id.ad_tag);
            // These three ad child views are handed to bindAdView together with adView.
            adViews = new ArrayList<>();

            adViews.add(videoContainer);
            adViews.add(adPreview);
            adViews.add(adTag);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder _holder = (ItemViewHolder) holder;

        SearchResult.SearchResultItem item = searchResult.list.get(position);

        // Items without an ad are wallpapers; the tag set on the image lets onClick recover the
        // item.
        if (item.ad == null) {
            Glide.with(_holder.itemView.getContext()).load(item.cover.url).into(_holder.previewImage);
            _holder.previewImage.setOnClickListener(this);
            _holder.previewImage.setTag(R.id.preview, item);
            _holder.adContainer.setVisibility(View.GONE);
            // A recycled holder may still hold an ad's video view, so the container is emptied.
            _holder.videoContainer.removeAllViews();

            // Only a positive duration shows the formatted length label.
            if (item.src.duration > 0) {
                _holder.durationText.setText(WallpaperUtils2.formatDuration((int) item.src.duration));
                _holder.durationText.setVisibility(View.VISIBLE);
            } else {
                _holder.durationText.setVisibility(View.GONE);
            }
            _holder.container.setVisibility(View.VISIBLE);
            _holder.adContainer.setVisibility(View.GONE);
        } else {
            _holder.durationText.setVisibility(View.GONE);
            // 广告
            Glide.with(_holder.itemView.getContext()).load(item.ad.getMainCover()).into(_holder.adPreview);
            Glide.with(_holder.itemView.getContext()).load(item.ad.getMark()).into(_holder.adTag);


            View nativerAdView = item.ad.bindAdView(_holder.adView, _holder.adViews);

            // The ad view moves only if it is not already in this holder's container; a view
            // attached elsewhere is detached first, because a view can have just one parent.
            if (nativerAdView.getParent() != _holder.adContainer) {
                _holder.adContainer.removeAllViews();
                if (nativerAdView.getParent() != null) {
                    ((ViewGroup) nativerAdView.getParent()).removeAllViews();
                }
                _holder.adContainer.addView(nativerAdView);
            }
            // 视频类广告
            if (item.ad.getPosterType() == 3) {
                // Poster type 3 places a media view in videoContainer with the same single-parent
                // handling; other types empty and hide it.
                View adVideo = item.ad.getMediaView(_holder.itemView.getContext());
                if (adVideo.getParent() != _holder.videoContainer) {
                    _holder.videoContainer.removeAllViews();
                    if (adVideo.getParent() != null) {
                        ((ViewGroup) adVideo.getParent()).removeAllViews();
                    }

                    _holder.videoContainer.addView(adVideo);
                }
                _holder.videoContainer.setVisibility(View.VISIBLE);
            } else {
                _holder.videoContainer.removeAllViews();
                _holder.videoContainer.setVisibility(View.GONE);
            }

            // Each branch hides the other branch's container, so a recycled holder shows only one.
            _holder.adContainer.setVisibility(View.VISIBLE);
            _holder.container.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        // Views without a search-item tag are ignored.
        if (v.getTag(R.id.preview) == null || !(v.getTag(R.id.preview) instanceof SearchResult.SearchResultItem)) {
            return;
        }
        SearchResult.SearchResultItem item = (SearchResult.SearchResultItem) v.getTag(R.id.preview);
        PreviewInfo previewInfo = new PreviewInfo();
        previewInfo.id = item.id;
        previewInfo.title = item.title;
        previewInfo.cover = item.cover;
        previewInfo.src = item.src;
        // selected is true for a positive duration, the same test that shows the duration label.
        previewInfo.selected = previewInfo.src.duration > 0;
        PreviewActivity.launch(previewInfo, v.getContext(), "","search","");
    }

    /*
     * 实现创建item视图接口，填充Inflate布局
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = AppHelper.inflateView(parent, R.layout.item_search_result, parent, false);

        ViewGroup.LayoutParams itemViewLayoutParams = itemView.getLayoutParams();

        // Every tile gets the fixed size computed in the constructor, replacing the layout's own
        // values.
        itemViewLayoutParams.width = itemWidth;
        itemViewLayoutParams.height = itemHeight;
        itemView.setLayoutParams(itemViewLayoutParams);

        return new ItemViewHolder(itemView);
    }

    public void addResult(SearchResult result) {


        // Null or empty pages are ignored, so they never reset state or trigger a refresh.
        if (result == null || result.list == null || result.list.size() == 0) {
            return;
        }
        if (searchResult == null) {
            // On the first page, the result object itself becomes the backing list and the ad
            // bookkeeping starts over.
            searchResult = result;
            lastInsertedPosition = -1;
            insertStartIndex = 0;
            postRefreshMessage();
        } else {
            // On later pages only meta is replaced and the items are appended; insertStartIndex
            // marks where they begin, so 20 existing entries, ads included, give 20.
            searchResult.meta = result.meta;
            insertStartIndex = searchResult.list.size();
            searchResult.list.addAll(result.list);
            postRefreshMessage();
        }

    }
}
