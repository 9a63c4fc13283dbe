/*
 * Handles the result of a native feed ad load for a FeedAdView. Errors log event 21 and forward
 * the SDK code and message to ErrorReporter. A non-empty batch replaces the holder's queue. When
 * refreshAfterLoad is set, it also builds the ad views on first use and fills them from the head
 * ad. It then attaches them to the holder's parent, registers the image for clicks and starts the
 * next load.
 */
package game.sdk.core;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import game.sdk.core.report.ErrorReporter;
import app.webview.AppContext;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoadListener implements TTAdNative.FeedAdListener {

    public final FeedAdView holder;

    /**
     * Only true makes a load also display an ad, and the holder's parentView must already be set
     * because it is dereferenced.
     */
    public final boolean refreshAfterLoad;

    public FeedAdLoadListener(FeedAdView holder, boolean refreshAfterLoad) {
        this.holder = holder;
        this.refreshAfterLoad = refreshAfterLoad;
    }

    @Override
    public void onError(int i, String s) {
        FeedAdView.reportAdEvent(holder, (byte) 21);
        ErrorReporter.report("onError-游戏退出信息流", i, s);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // An empty batch leaves both the queue and the views untouched.
        if (!list.isEmpty()) {

            for (TTNativeAd ad : list) {
                ad.getImageMode();
                ad.getTitle();
                ad.getDescription();
            }

            holder.adList.clear();
            holder.adList.addAll(list);

            if (refreshAfterLoad) {
                // refresh view after advertise was properly loaded.
                ViewGroup parent = holder.parentView;
                String gameId = holder.gameId;
                String gameName = holder.gameName;
                holder.parentView = parent;
                holder.gameId = gameId;
                holder.gameName = gameName;

                if (holder.adList.isEmpty()) {
                    holder.parentView.setVisibility(View.GONE);
                    holder.loadAd();
                } else {
                    // Two layouts are inflated once: an outer frame, whose container receives an
                    // inner layout with image, logo, title and description. The widgets are kept
                    // on the holder, so later displays only refill them.
                    if (holder.adView == null) {
                        holder.adView = LayoutInflater.from(holder.parentView.getContext()).inflate(R.layout.cmgame_sdk_feed_ad_item, null, false);
                        holder.adView.findViewById(R.id.cmgame_sdk_ad_bottom_line).setVisibility(View.GONE);

                        holder.contentLayout = holder.adView.findViewById(R.id.cmgame_sdk_content_layout);
                        holder.adContainer = holder.adView.findViewById(R.id.cmgame_sdk_ad_container);
                        //实际的广告布局内容
                        View feedAdView = LayoutInflater.from(holder.parentView.getContext()).inflate(R.layout.cmgame_sdk_native_feed_ad_layout, null, false);
                        holder.adImage = feedAdView.findViewById(R.id.cmgame_sdk_flow_ad_image);
                        holder.adLogo = feedAdView.findViewById(R.id.cmgame_sdk_ad_logo);
                        holder.adTitle = feedAdView.findViewById(R.id.cmgame_sdk_ad_title);
                        holder.adDesc = feedAdView.findViewById(R.id.cmgame_sdk_ad_desc);

                        holder.adContainer.addView(feedAdView);
                    }

                    try {
                        TTNativeAd ad = holder.adList.get(0);
                        if (ad != null) {
                            // Removing the head means each loaded ad is shown at most once.
                            holder.adList.remove(0);

                            // The image is loaded only when the image list exists and its first
                            // URL is non-empty. An empty list makes get(0) throw, and the catch
                            // below then hides the parent.
                            if (ad.getImageList() != null && !TextUtils.isEmpty(ad.getImageList().get(0).getImageUrl())) {
                                // SdkConfig.imageLoader is installed by GameSdk.initCmGameSdk,
                                // which must have run before an ad is displayed.
                                game.sdk.core.util.SdkConfig.imageLoader.loadImage(AppContext.getContext(),
                                        ad.getImageList().get(0).getImageUrl(), holder.adImage);
                            }
                            holder.adDesc.setText(ad.getDescription());
                            holder.adTitle.setText(ad.getTitle());

                            holder.adLogo.setImageBitmap(ad.getAdLogo());
                            // The same one-element list is passed as both click views and creative
                            // views, so only the image takes ad clicks inside contentLayout.
                            List<View> clickViews = new ArrayList<>();
                            clickViews.add(holder.adImage);
                            holder.adView.setVisibility(View.VISIBLE);
                            // Removing the frame before adding it stops a repeated display from
                            // adding it to the same parent twice.
                            holder.parentView.removeView(holder.adView);
                            holder.parentView.addView(holder.adView);
                            holder.parentView.setVisibility(View.VISIBLE);

                            ad.registerViewForInteraction(holder.contentLayout, clickViews, clickViews,
                                    new FeedAdInteractionListener(holder));
                            ad.getInteractionType();
                            ad.getTitle();
                            ad.getDescription();
                            ad.getImageList().get(0).getImageUrl();
                            // Prefetches the next ad; that load only refills the queue, since
                            // loadAd passes false.
                            holder.loadAd();
                        }
                    } catch (Exception e) {
                        // Any failure while filling or attaching hides the parent rather than
                        // leave a half-built ad visible.
                        holder.parentView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
