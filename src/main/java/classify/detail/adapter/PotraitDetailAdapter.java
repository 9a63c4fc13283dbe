/*
 * Shows portrait pages in a grid of fixed-size cells, drawing each item either as a full image
 * preview or as an ad with optional media. The adapter reads its data field when binding, and the
 * consumers in classify.detail.callbacks fill or extend that field and call notifyDataSetChanged.
 * Tapping a preview builds a PreviewInfo from the tagged item and opens PotraitPreviewActivity,
 * with "search" or "sort" as the source.
 */
package classify.detail.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.PotraitPage;
import com.jalmelio.mxwallpaper.feature.preview.PotraitPreviewActivity;
import com.jalmelio.mxwallpaper.feature.preview.PreviewInfo;
import com.jalmelio.mxwallpaper.feature.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;

/**
 * Grid of portrait pages. insertAds is empty, so this adapter never inserts ads itself; ad
 * rows come only from items in the page.
 */
public class PotraitDetailAdapter extends BaseContentAdapter implements View.OnClickListener {
    public PotraitPage data;
    public int itemWidth;
    public int itemHeight;
    public String sourceTag;

    /**
     * Cell width and height come from the caller; the adapter does no screen measurement of its
     * own.
     */
    public PotraitDetailAdapter(int w, int h) {
        itemWidth = w;
        itemHeight = h;
    }

    @Override
    public void insertAds() {

    }

    @Override
    public int getItemCount() {
        // Once data is set, its list must not be null, because no check is made here.
        return data == null ? 0 : data.list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PotraitDetailViewHolder detailHolder = (PotraitDetailViewHolder) holder;
        PotraitPage.Item item = data.list.get(position);

        // Reads item.raw.url for the log line, so every item reaching bind, ad rows included, must
        // have a non-null raw.
        Log.e("testpotrait", AppHelper.newBuilder("potrait detail adapter bind view=>").append(item.title).append(" preview=>").append(item.preview).append(" raw=>").append(item.raw.url).toString());

        // Content rows load the raw image URL, not a separate cover. The duration label is always
        // hidden here, unlike in ClassifyDetailAdapter.
        if (item.ad == null) {
            Glide.with(detailHolder.itemView.getContext()).load(item.raw.url).into(detailHolder.previewImage);
            detailHolder.previewImage.setOnClickListener(this);
            detailHolder.previewImage.setTag(R.id.preview, item);
            detailHolder.adContainer.setVisibility(View.GONE);
            // Clears any ad media left in this recycled holder by an earlier ad row.
            detailHolder.videoContainer.removeAllViews();
            detailHolder.headVideoLabel.setVisibility(View.GONE);
            detailHolder.adContainer.setVisibility(View.GONE);
            detailHolder.container.setVisibility(View.VISIBLE);
        } else {
            detailHolder.headVideoLabel.setVisibility(View.GONE);
            Glide.with(detailHolder.itemView.getContext()).load(item.ad.getMainCover()).into(detailHolder.adPreview);
            Glide.with(detailHolder.itemView.getContext()).load(item.ad.getMark()).into(detailHolder.adTag);
            // The ad view may still sit in another holder's container, so its parent's children
            // are all removed before it is added here. Binding again to the same container adds
            // nothing.
            View adView = item.ad.bindAdView(detailHolder.adContentView, detailHolder.adViews);
            if (adView.getParent() != detailHolder.adContainer) {
                detailHolder.adContainer.removeAllViews();
                if (adView.getParent() != null) {
                    ViewGroup view = (ViewGroup) adView.getParent();
                    view.removeAllViews();
                }
                detailHolder.adContainer.addView(adView);
            }
            // Poster type 3 puts the ad's media view into videoContainer with the same
            // re-parenting steps; any other type clears and hides it.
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
        PreviewInfo previewInfo = new PreviewInfo();
        // The listener is only set on content previews that carry this tag, so the cast expects a
        // PotraitPage.Item.
        PotraitPage.Item itemInfo = (PotraitPage.Item)v.getTag(R.id.preview);
        previewInfo.id = itemInfo.id;
        previewInfo.title = itemInfo.title;
        // The raw image is used as the preview cover, and sourceTag goes into note.
        previewInfo.cover = itemInfo.raw;
        previewInfo.note = sourceTag;
        String source = "sort";
        // The source label depends on the hosting screen: "search" inside SearchActivity,
        // otherwise "sort".
        if(v.getContext() instanceof SearchActivity){
            source = "search";
        }
        PotraitPreviewActivity.launch(previewInfo,v.getContext(),"",source);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is forced to the width and height given to the constructor.
        View view = AppHelper.inflateView(parent, R.layout.item_main_top, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        view.setLayoutParams(params);
        return new PotraitDetailViewHolder(view);
    }

    public static class PotraitDetailViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage;
        public TextView headVideoLabel;
        public ViewGroup container;

        public ViewGroup adContentView;
        public ViewGroup videoContainer;
        public ViewGroup adContainer;

        public ImageView adPreview;
        public ImageView adTag;

        public List<View> adViews;

        public PotraitDetailViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.preview);
            adContainer = itemView.findViewById(R.id.ad_container);
            headVideoLabel = itemView.findViewById(R.id.head_video);
            container = itemView.findViewById(R.id.container);

            // Inflated without a parent; bindAdView gets this view and the adViews list (video
            // container, preview, tag) to fill in.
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
