/*
 * Loads and shows one template ad for the game-exit screen. loadAd builds the request and the SDK
 * loader once each, and ExpressAdLoadListener puts the results in adList. bindAd takes the head of
 * that queue, places a shared inflated frame into the given parent and asks the ad to render. On
 * render success the rendered view goes into the frame and loadAd runs again, so a fresh ad is
 * queued for the next bindAd. With an empty queue, bindAd hides the parent and starts a load
 * instead.
 */
package game.sdk.core;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.dislike.DislikeDialog;

import cmgame.data.config.GameUtils;
import game.sdk.core.report.AdLogger;
import game.sdk.core.report.ErrorReporter;
import app.webview.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ExpressAdView {
	
    public String codeId;

    public  AdSlot adSlot;
    public  TTAdNative adNative;
    /**
     * Ads waiting to be shown: filled wholesale by ExpressAdLoadListener and consumed from index 0
     * by bindAd.
     */
    public  List<TTNativeExpressAd> adList = new ArrayList<>();
    public String gameName;
    public String gameId;
    /**
     * parentView, gameId and gameName are set on every bindAd call. A listener refresh and
     * reportAdEvent read them later.
     */
    public ViewGroup parentView;
    public View adView;
    public FrameLayout adContainer;
    
    /**
     * 游戏退出信息流
     *
     * @param codeId 广告信息流的ID
     */
	public ExpressAdView(
    		String codeId) {
        this.codeId = codeId;
    }

    public void loadAd() {

        // The slot is built on the first call and reused, so its size is fixed by the screen width
        // at that moment.
        if (this.adSlot == null) {
            // Width is 82% of the screen width in dp, minus 5: a 360 dp screen gives 360 * 0.82 -
            // 5 = 290.2. A non-positive result falls back to 290, and height is always 235.
            float rawWidth = GameUtils.getScreenWidthDp(AppContext.getContext()) * 0.82f - 5f;
            if (rawWidth <= 0) {
                rawWidth = 290; // 兜底
            }
            float rawHeight = 235;
            GameUtils.ensureSdkInit();
            this.adSlot = new AdSlot.Builder()
                    .setCodeId(this.codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(rawWidth, rawHeight)
                    .setImageAcceptedSize(600, 150)
                    .build();
        }

        // If creation throws, the error is logged and reported and no load is made. adNative stays
        // null, so the next call tries again.
        if (this.adNative == null) {
	        try {
	            this.adNative = TTAdSdk.getAdManager().createAdNative(AppContext.getContext());
            }catch (Exception ex){
	            Log.e("gamesdk_ttExpressFeedAd","context",ex);
	            ErrorReporter.report("createAdNative-游戏退出模板信息流",0,ex.getMessage());
            }
            if (this.adNative == null) {
                return;
            }
        }
        // Passing false means a finished load only refills the queue; nothing is shown until
        // bindAd is called again.
        this.adNative.loadNativeExpressAd(this.adSlot, new ExpressAdLoadListener(this, false));
    }

    /**
     * Returns true once an ad has been taken off the queue and rendering has started. Returns
     * false when the queue was empty (a load is started instead) or when an exception hid the
     * parent. The parent and game info are stored first so later callbacks and reports use them.
     */
    public boolean bindAd(ViewGroup viewGroup, String gameId, String gameName) {
        this.parentView = viewGroup;
        this.gameId = gameId;
        this.gameName = gameName;
        if (this.adList.isEmpty()) {
            this.parentView.setVisibility(View.GONE);
            loadAd();
            return false;
        }

        // init views
        if (adView == null) {

            adView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.cmgame_sdk_feed_ad_item, null, false);
            adView.findViewById(R.id.cmgame_sdk_ad_bottom_line).setVisibility(View.GONE);

            adContainer = adView.findViewById(R.id.cmgame_sdk_ad_container);
        }

        try {

            TTNativeExpressAd ad = adList.get(0);
            // Removing the head means each loaded ad is bound at most once.
            adList.remove(0);

            adView.setVisibility(View.VISIBLE);
            // Removing the frame first lets repeated binds into the same parent succeed, since
            // addView rejects a view that already has a parent.
            parentView.removeView(adView);
            this.parentView.addView(adView);
            this.parentView.setVisibility(View.VISIBLE);

            DislikeDialog dialog =new DislikeDialog(this.parentView.getContext(), ad.getFilterWords());

            // Picking any dislike reason empties and hides the whole parent, taking the ad off
            // screen.
            dialog.onDislikeListener = new DislikeDialog.OnDislikeListener() {
                @Override
                public void onDislike(FilterWord filterWord) {
                    if (ExpressAdView.this.parentView != null) {
                        ExpressAdView.this.parentView.removeAllViews();
                        ExpressAdView.this.parentView.setVisibility(View.GONE);
                    }
                }
            };
            ad.setDislikeDialog(dialog);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                //广告展示回调
                @Override
                public void onAdShow(View view, int type) {
                    ExpressAdView.reportAdEvent(
                            ExpressAdView.this,
                            (byte) 1);
                    AppContext.getAdCallback();
                }

                //广告点击回调
                @Override
                public void onAdClicked(View view, int type) {
                    ExpressAdView.reportAdEvent(
                            ExpressAdView.this,
                            (byte) 2);
                    AppContext.getAdCallback();
                }

                //模板广告渲染成功回调
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The rendered view replaces whatever the frame held, then the next ad is
                    // prefetched. After releaseAdViews has nulled adContainer, a late render
                    // result is dropped and nothing is prefetched.
                    if (ExpressAdView.this.adContainer != null) {
                        ExpressAdView.this.adContainer.removeAllViews();
                        ExpressAdView.this.adContainer.addView(view);
                        ExpressAdView.this.loadAd();
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }
            });
            // The ad appears only through onRenderSuccess; a failed render leaves the frame as it
            // was.
            ad.render();

            ad.getInteractionType();

        } catch (Exception e) {
            Log.e("gamesdk_ttExpressFeedAd", "context", e);
            this.parentView.setVisibility(View.GONE);
            return false;
        }

        return true;
    }
    
	/**
	 * Logs one event with the holder's code id and game id. Callers pass 1 on show, 2 on click and
	 * 21 on load error.
	 */
	public static void reportAdEvent(
			ExpressAdView expressAdView,
			byte event
	) {
		new AdLogger().logEvent(
				"",
				expressAdView.codeId,
				"",
				event,
				"游戏退出模板信息流",
				expressAdView.gameId,
				"模板信息流",
				"穿山甲"
		);
	}
}
