/*
 * Holds the state of the native feed ad on the game-exit screen. That covers request settings, the
 * SDK loader, a queue of loaded ads, and the parent and game info. It also covers view references
 * that FeedAdLoadListener fills on first display and AdViewManager clears. loadAd requests a
 * single ad, and reportAdEvent logs events under this holder's code id and game id.
 */
package game.sdk.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import game.sdk.core.report.AdLogger;
import game.sdk.core.report.ErrorReporter;
import app.webview.AppContext;

import java.util.ArrayList;
import java.util.List;

public class FeedAdView {
	
    public String codeId;
    
    public AdSlot adSlot;
    public TTAdNative adNative;
    /**
     * Replaced wholesale by FeedAdLoadListener on each successful load and consumed from index 0.
     */
    public List<TTFeedAd> adList = new ArrayList<>();
    public String gameName;
    public String gameId;
    public ViewGroup parentView;
    public FrameLayout adContainer;

	/**
	 * Null until the first display. A non-null value makes the listener reuse the views and lets
	 * AdViewManager tear them down.
	 */
	public View adView;
    public ImageView adImage;
    public ImageView adLogo;
    public TextView adTitle;
    public TextView adDesc;
    public ViewGroup contentLayout;
    /**
     * 游戏退出信息流
     *
     * @param codeId 广告信息流的ID
     */
	public FeedAdView(
    		String codeId) {
        this.codeId = codeId;
    }

    public void loadAd() {
        // Built on the first call and reused for every later load.
        if (this.adSlot == null) {
	        this.adSlot = new AdSlot.Builder()
			        .setCodeId(this.codeId)
			        .setSupportDeepLink(true)
			        .setImageAcceptedSize(600, 150)
			        .setRewardName("金币")
			        .setRewardAmount(3)
			        .setAdCount(1)
			        .setUserID("user123")
			        .build();
        }

        // If creation throws, adNative stays null and the method returns without a request, so the
        // next call tries again.
        if (this.adNative == null) {
	        try {
            	this.adNative = TTAdSdk.getAdManager().createAdNative(AppContext.getContext());
            }catch (Exception ex){
	            Log.e("gamesdk_ttFeedAd", "loadAd: ",ex );
	            ErrorReporter.report("createAdNative-游戏退出信息流",0,ex.getMessage());
            }
            if (this.adNative == null) {
                return;
            }
        }
        // Passing false means a finished load only refills the queue and shows nothing.
        this.adNative.loadFeedAd(this.adSlot, new FeedAdLoadListener(this, false));
    }
    
    public static void reportAdEvent(
			FeedAdView feedAdView,
			byte event
	) {
		new AdLogger().logEvent(
				"",
				feedAdView.codeId,
				"",
				event,
				"游戏退出信息流",
				feedAdView.gameId,
				"信息流",
				"穿山甲"
		);
	}
}
