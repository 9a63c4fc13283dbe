/*
 * Shows one feed ad inside a cube card. The content area starts collapsed. bindItem sets the
 * presenter's context and asks it to load, which comes back as loadAd with the layout id. loadAd
 * uses a cached ad right away, or registers a pending listener and starts a load. A ready ad is
 * started, its view is moved into the container and the area expanded; closing the ad collapses it
 * again.
 */
package app.cube.flowad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ad.source.tt.TtAdSource;
import game.sdk.core.GameSdk;
import game.sdk.core.IdRes;
import app.ad.base.BaseAd;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import game.sdk.core.ad.listener.AdCloseListener;
import game.sdk.core.base.presenter.BasePresenter;
import app.listeners.ListenerRegistry;
import cube.context.CubeContext;
import cmgame.data.config.GameUtils;
import game.sdk.core.data.holder.BaseViewHolder;
import app.webview.AdCache;
import app.webview.AppContext;
import game.sdk.core.webview.DefaultAdCache;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class FlowAdViewHolder extends BaseViewHolder implements FlowAdView {
    public FrameLayout adContainer;
    public ViewGroup contentLayout;
    public final AdCache adCache;
    public boolean hasAdLoaded;
    public ListenerRegistry.Listener stateListener = new ListenerRegistry.Listener() {
        @Override
        public void onChanged() {
            // Any notification sets the flag. Nothing in this class clears it.
            hasAdLoaded = true;
        }
    };

    public FlowAdViewHolder(@NonNull View itemView, AdCache adCache) {
        super(itemView);

        this.adCache = adCache;
        contentLayout = itemView.findViewById(IdRes.cmgame_sdk_content_layout);
        adContainer = itemView.findViewById(IdRes.cmgame_sdk_ad_container);
        // Collapsing in the constructor keeps an empty card from taking space before any ad view
        // has been added.
        collapseContent();
    }

    @Override
    public BasePresenter createPresenter() {
        return new FlowAdPresenter(this);
    }

    /**
     * Shrinks the content area to 0×0 and GONE; the ad-ready path restores MATCH_PARENT width and
     * WRAP_CONTENT height.
     */
    public final void collapseContent() {
        ViewGroup.LayoutParams l = contentLayout.getLayoutParams();
        l.height = 0;
        l.width = 0;
        contentLayout.setVisibility(View.GONE);
        contentLayout.setLayoutParams(l);
    }

    @Override
    public void bindItem(CubeLayoutInfo info, CubeContext context, int position) {
        BasePresenter presenter = this.presenter;
        presenter.cubeContext = context;
        presenter.loadData(info, position);
        // Registered on every bind; release is the only place that removes it.
        ListenerRegistry.InstanceHolder.instance.addListener(stateListener);
    }

    @Override
    public void release() {
        ListenerRegistry.InstanceHolder.instance.removeListener(stateListener);
    }

    @Override
    public void loadAd(String adId) {
        // A null cache means no ad is requested and the content area stays collapsed.
        if (adCache == null) return;

        AdContainer.Builder containerBuilder = AdContainer.builder();
        containerBuilder.adContainer.viewGroup = adContainer;
        // The ad width in dp is the screen width minus 30, so a 360 dp wide screen gives 330.
        int width = GameUtils.getScreenWidthDp(AppContext.getContext()) - 30;
        AdContainer container = containerBuilder.adContainer;
        container.width = width;

        AdCache.AdCacheListener listener = new AdCache.AdCacheListener() {
            @Override
            public void onAdReady(BaseAd<?> ad) {
                // Requires the container's context to be an Activity, since it is cast directly;
                // the close callback collapses the content area.
                ad.start((Activity) adContainer.getContext(), container, new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        handleAdClosed(FlowAdViewHolder.this);
                    }
                });

                View adView = ad.getView();
                if (adView != null) {
                    // A view can have only one parent, so an ad view still attached elsewhere,
                    // such as in an earlier card, is detached before it is added here.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adContainer.removeAllViews();
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the ad fills the width and
                    // sizes its own height; the content area is expanded the same way.
                    adContainer.addView(adView, -1, -2);
                    ViewGroup.LayoutParams l = contentLayout.getLayoutParams();
                    l.width = -1;
                    l.height = -2;
                    contentLayout.setVisibility(View.VISIBLE);
                    contentLayout.setLayoutParams(l);
                }
            }
        };

        // Use a cached ad right away, otherwise wait until one is ready
        DefaultAdCache defaultAdCache = (DefaultAdCache) adCache;
        // Casts the cache to DefaultAdCache, so any other AdCache implementation fails here.
        BaseAd cachedAd = defaultAdCache.getCachedAd(adId);
        if (cachedAd != null) {
            listener.onAdReady(cachedAd);
        } else {
            defaultAdCache.pendingListeners.put(adId, listener);
            // The ad is the game list's feed ad of the startup config, loaded for this card.
            AdSlot2 slot = new AdSlot2();
            slot.adType = "穿山甲";
            slot.type = "信息流";
            slot.slotId = GameSdk.config.ttInfo.gamelistFeedId;
            defaultAdCache.load((Activity) adContainer.getContext(), adId, slot, new TtAdSource(), null);
        }
    }

    public static void handleAdClosed(FlowAdViewHolder holder) {
        holder.collapseContent();
    }
}
