/*
 * Shows native interstitial ads one at a time in a layout the caller supplies. The constructor
 * looks up the ad views, wires the close area to CloseClickListener and sizes the image and logo
 * from the screen width. loadAd builds the SDK objects and a listener that retries failed
 * requests; on success the listener appends ads to the ads queue and calls displayNext.
 * displayNext binds the head of the queue into the views, registers them for clicks and removes
 * that ad, or requests more ads when the queue is empty. codeId must be non-null before loadAd
 * runs.
 */
package ads.interaction;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import game.sdk.core.IdRes;
import app.webview.AppContext;
import cmgame.data.config.GameUtils;
import game.sdk.core.report.AdLogger;
import game.sdk.core.report.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏内插屏
 **/
public class NativeInterstitialAd {
    /**
     * Set true when an ad is bound, and false when the queue runs dry, a load returns nothing or
     * the retries are used up.
     */
    public boolean loading = false; //是否正在加载
    /**
     * Counts retries after failed requests; it is reset to 0 after each request is sent and after
     * each ad is displayed.
     */
    public int retryCount = 0;//加载失败次数
    public String codeId;// 广告位id
    public TTAdNative adNative;

    public AdSlot adSlot;

    public String statSlot;
    public String statTag;

    public ViewGroup container;

    public ImageView imageView;
    public Button downloadButton;
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public Button detailButton;
    public ImageView logoView;
    /**
     * Queue of loaded ads waiting to be shown; displayNext takes from the front.
     */
    public List<TTNativeAd> ads;
    public TTAdNative.NativeAdListener listener;
    public List<String> keys = new ArrayList<>();
    /**
     * Guards onAdShow so that each bound ad logs at most one show event; registerClickViews resets
     * it.
     */
    public boolean exposed = false;

    public NativeInterstitialAd(ViewGroup container) {
        ads = new ArrayList<>();

        this.container = container;
        if (keys.isEmpty()) {//加载对应的key
            keys.add("key_ad_tt");
        }
        imageView = (ImageView) container.findViewById(IdRes.cmgame_sdk_image_view_ad);
        iconView =  (ImageView)container.findViewById(IdRes.cmgame_sdk_icon_ad);
        titleView = (TextView)  container.findViewById(IdRes.cmgame_sdk_ad_title);
        descView =  (TextView)container.findViewById(IdRes.cmgame_sdk_text_ad);
        downloadButton = (Button) container.findViewById(IdRes.cmgame_sdk_button_ad_download);
        detailButton =  (Button)container.findViewById(IdRes.cmgame_sdk_button_ad_detail);
        logoView = (ImageView) container.findViewById(IdRes.cmgame_sdk_old_interaction_ad_logo);

        RelativeLayout closeClick = (RelativeLayout) container.findViewById(IdRes.cmgame_sdk_close_button_area);
        closeClick.setOnClickListener(new CloseClickListener(this));

        // The image height is 0.527 of the screen width: on a 1080 px wide screen that is (int)
        // 569.16 = 569 px.
        int bannerH=(int) (AppContext.getContext().getResources().getDisplayMetrics().widthPixels * 0.527);
        RelativeLayout.LayoutParams imageViewParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        imageViewParams.height = bannerH;
        imageView.setLayoutParams(imageViewParams);
        //logo 放在大图底部上方30dp处
        int logoPadding = GameUtils.dpToPx(AppContext.getContext(),30);
        // The logo sits 30 dp above the bottom of the image: with a 569 px image where 30 dp is 90
        // px, its top margin is 569 - 90 = 479 px.
        int topPxW=bannerH-logoPadding;
        RelativeLayout.LayoutParams logoLP = (RelativeLayout.LayoutParams)logoView.getLayoutParams();
        logoLP.topMargin = topPxW;
        logoView.setLayoutParams(logoLP);
    }

    public final void loadAd() {
        if (codeId.isEmpty()) return;
        // Both SDK objects are rebuilt if either is missing; if createAdNative fails, adNative
        // stays null and the request below is skipped.
        if(adNative == null || adSlot == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppContext.getContext());
            } catch (Exception e) {
                Log.e("gamesdk_InterAD", "context", e);
                ErrorReporter.report("createAdNative-游戏内插屏", 0, e.getMessage());
            }
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)//广告位id
                    .setSupportDeepLink(true)
                    .setNativeAdType(2)
                    .setImageAcceptedSize(720, 380)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setAdCount(1) //请求广告数量
                    .setUserID("user123")//用户id
                    .build();
        }

        // Each loadAd call makes a new listener, and its retries reuse the same adSlot and
        // listener.
        listener = new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String msg) {
                // retryCount goes 0, 1, 2 over three retries, so the fourth failed request is the
                // one that gets reported.
                if(retryCount>=3){//最多重试3次
                    retryCount = 0;
                    loading = false;
                    reportEvent((byte) 21, "");
                    ErrorReporter.report("onError-游戏内插屏", code, msg);
                }else {
                    retryCount++;
                    if (adNative != null) {
                        adNative.loadNativeAd(adSlot, listener);
                    }
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                if (list != null && list.size() > 0) {
                    // New ads are appended, so ads that are already queued are shown first.
                    ads.addAll(list);
                    for (TTNativeAd ad : ads) {
                        ad.getTitle();
                    }

                    displayNext();
                } else {
                    loading = false;
                }
            }
        };
        if (adNative != null) {
            adNative.loadNativeAd(adSlot, listener);
        }
        retryCount=0;
    }

    public final void bindAd(TTNativeAd ad) {
        if (ad == null) return;

        try {
            if (ad.getIcon() != null && !TextUtils.isEmpty(ad.getIcon().getImageUrl())) {
                AppContext.getContext();
                ad.getIcon().getImageUrl();
            }

            if (ad.getImageList() != null && ad.getImageList().size() > 0 && !TextUtils.isEmpty(ad.getImageList().get(0)
                    .getImageUrl())) {
                AppContext.getContext();
                ad.getImageList().get(0).getImageUrl();
            }
            descView.setText(ad.getDescription());
            titleView.setText(ad.getTitle());

            logoView.setImageBitmap(ad.getAdLogo());

            // Interaction type 4 shows the download button and hides the detail button; any other
            // type does the reverse.
            if (ad.getInteractionType() == 4) {
                downloadButton.setVisibility(View.VISIBLE);
                detailButton.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.GONE);
                detailButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Binding errors are only logged, so the views may keep parts of the previous ad.
            Log.e("gamesdk_InterAD", "context", e);
        }

    }

    public final void displayNext() {
        try {
            // With an empty queue, the stored listener is reused for a new request when all SDK
            // parts exist; otherwise loadAd rebuilds them.
            if (ads == null || ads.size() <= 0) {
                loading = false;
                if (adNative != null && adSlot != null && listener != null) {
                    adNative.loadNativeAd(adSlot, listener);
                    retryCount = 0;
                } else loadAd();
                return;
            }
            loading = true;
            TTNativeAd detail = ads.get(0);

            bindAd(detail);
            registerClickViews(detail);
            // If registering throws, the ad stays at the head of the queue and the next call tries
            // it again.
            ads.remove(detail);

            retryCount = 0;
        } catch (Exception e) {
            Log.e("gamesdk_InterAD", "context", e);
        }
    }

    public final void registerClickViews(TTNativeAd ad) {
        exposed = false;
        //可以被点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(imageView);
        clickViewList.add(downloadButton);
        clickViewList.add(detailButton);
        clickViewList.add(iconView);
        clickViewList.add(titleView);
        clickViewList.add(descView);
        ad.registerViewForInteraction(container, clickViewList, clickViewList, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        // Clicks are logged with the ad title, or with an empty string when the
                        // SDK passes no ad.
                        String name = "";
                        if (ad != null) name = ad.getTitle();
                        reportEvent((byte) 2, name);

                        AppContext.trackEvent();
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        String name = "";
                        if (ad != null) name = ad.getTitle();
                        reportEvent((byte) 2, name);

                        AppContext.trackEvent();
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        String name = "";
                        if (ad != null) name = ad.getTitle();
                        if (!exposed) {
                            exposed = true;
                            reportEvent((byte) 1, name);
                        }
                    }
                }
        );
    }

    public final void reportEvent(byte type, String text) {
        // statSlot fills both tag fields; text carries the ad title or is empty.
        new AdLogger().logEvent(statSlot, codeId, text, type, "游戏内插屏", statSlot, "插屏", "穿山甲");
    }
}
