/*
 * Self-renders a provider feed ad into an inflated layout. ensureViews lazily inflates the layout
 * and caches its image, logo, title and description views. load fills those views from the ad and
 * registers the image as the clickable area, and attachView adds the layout to the container.
 * Clicks and shows are routed into adListener. isAutoShow stays true, so start reports a
 * successful render as soon as load returns, without waiting for the image to arrive.
 */
package app.ad.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import app.ad.base.BaseAd;
import game.sdk.core.ad.callback.AdListener;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import app.ad.source.AdSource;
import game.sdk.core.util.SdkConfig;
import app.webview.AppContext;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;

public class FeedAd extends BaseAd<TTFeedAd> {

    /**
     * This and the other view fields are null until ensureViews runs.
     */
    public TextView descView;

    public ViewGroup adView;

    public FeedAd(@NonNull TTFeedAd ad, @NonNull AdSlot2 slot, @NonNull AdSource source) {
        super(ad, slot, source);
    }

    public ImageView imageView;
    public ImageView logoView;
    public TextView titleView;

    @Override
    public void attachView(Activity activity) {

        ensureViews();
        View view = adView;
        if (view != null && view.getParent() == null
                && container != null && container.viewGroup != null) {
            container.viewGroup.addView(view);
        }
    }

    @Override
    public void load(@NonNull Activity activity, @Nullable AdContainer container, @Nullable AdListener listener) {

        // Must come first: the lines below dereference the cached views.
        ensureViews();

        // Only the first image is used. With a null or empty list, or a blank URL, the image view
        // keeps whatever the layout defines.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()
                && !TextUtils.isEmpty(ad.getImageList().get(0).getImageUrl())) {
            SdkConfig.imageLoader.loadImage(AppContext.getContext(), ad.getImageList().get(0).getImageUrl(), imageView);
        }

        // 设置广告内容
        descView.setText(ad.getDescription());
        titleView.setText(ad.getTitle());
        logoView.setImageBitmap(ad.getAdLogo());

        ArrayList<View> clickableViewList = new ArrayList<>();
        // Only the image is clickable; the same list serves as both the clickable and the creative
        // view lists.
        clickableViewList.add(imageView);
        //广告自渲染
        ad.registerViewForInteraction(adView, clickableViewList, clickableViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {

                adListener.onAdClicked();
            }

            // A creative click counts as an ordinary click, so BaseAd still logs only the first of
            // either kind.
            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                adListener.onAdClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                adListener.onAdImpressed();
            }
        });
    }

    /**
     * Idempotent: once adView exists, later calls do nothing, so load, attachView and getView all
     * share one layout.
     */
    public final void ensureViews() {
        if (adView == null) {
            // Inflated with the application context and no parent, so the root's layout parameters
            // only take effect once attachView adds it to a container.
            adView = (ViewGroup) LayoutInflater.from(AppContext.getContext()).inflate(LayoutRes.cmgame_sdk_native_feed_ad_layout, null);
            imageView = adView.findViewById(IdRes.cmgame_sdk_flow_ad_image);
            logoView = adView.findViewById(IdRes.cmgame_sdk_ad_logo);
            descView = adView.findViewById(IdRes.cmgame_sdk_ad_desc);
            titleView = adView.findViewById(IdRes.cmgame_sdk_ad_title);
        }
    }

    @Override
    public @Nullable
    View getView() {
        // Inflates on demand, so the layout is available even if load has not run yet.
        ensureViews();
        return adView;
    }
}
