/*
 * Exit dialog that shows a native ad above the caller's buttons. The caller sets its content, then
 * assigns contentView and adContainer before calling loadAd and show. loadAd inflates a separate
 * ad layout and collects its preview, mark and video views. It then creates a HomeAdLoader whose
 * onDataChanged callback takes the next queued ad and binds it into adContainer. show hides the
 * soft keyboard and makes contentView visible; back key releases are swallowed; setButton labels
 * and wires buttons from the content.
 */
package com.jalmelio.mxwallpaper.feature.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import app.home.ad.HomeAdLoader;
import com.bumptech.glide.Glide;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.orex.open.GoldNativelv2;

import java.util.ArrayList;
import java.util.List;

public class WallpaperDialog extends Dialog {
    public Activity activity;
    public View contentView;
    public ViewGroup adView;
    public ImageView adPreview;
    public ImageView adTag;
    public ViewGroup videoContainer;
    public ViewGroup adContainer;
    public HomeAdLoader adLoader;

    public List<View> adViews = new ArrayList<>();

    public WallpaperDialog(Context context) {
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
    }

    public final void loadAd(){
        // Clearing first keeps repeated loadAd calls from piling up stale views.
        adViews.clear();
        adView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.finish_dialog_ad, null);
        adPreview = adView.findViewById(R.id.ad_preview);
        adTag = adView.findViewById(R.id.ad_tag);
        videoContainer = adView.findViewById(R.id.video_container);

        // These three views are handed to bindAdView together with adView.
        adViews.add(adPreview);
        adViews.add(adTag);
        adViews.add(videoContainer);
        // Without an adContainer no loader is created, so no ad ever appears, though adView is
        // still inflated.
        if(adContainer!=null) {
            adLoader = new HomeAdLoader(activity, "YOUR_AD_PLACEMENT_ID", HomeAdLoader.TYPE_FINISH, new HomeAdLoader.LoadCallback() {

                @Override
                public void onDataChanged() {
                    // Reads the adLoader field when the callback fires, so it sees the loader
                    // assigned above.
                    HomeAdLoader loader = adLoader;
                    GoldNativelv2 finishAd;
                    // Take the next queued ad, or request more when the queue is empty
                    if (loader.finishAds.size() < 1) {
                        loader.loadAds(loader.context, loader.adSlot);
                        finishAd = null;
                    } else {
                        finishAd = loader.finishAds.remove(0);
                    }
                    if (finishAd != null && adPreview != null && adContainer != null) {
                        Glide.with(getContext()).load(finishAd.getMainCover()).into(adPreview);

                        Glide.with(getContext()).load(finishAd.getMark()).into(adTag);

                        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                        float scale = getContext().getResources().getDisplayMetrics().density;
                        // The container is sized to 150 dp; at density 3.0 that is 450 px.
                        layoutParams.height = (int) (150 * scale);
                        adContainer.setLayoutParams(layoutParams);

                        View adItemView = finishAd.bindAdView(adView, adViews);
                        // A view can have only one parent and addView throws if it already has
                        // one, so the bound view is detached before it is added; rebinding into
                        // the same container is skipped.
                        if (adItemView.getParent() != adContainer) {
                            adContainer.removeAllViews();
                            if (adItemView.getParent() != null) {
                                ((ViewGroup) adItemView.getParent()).removeAllViews();
                            }
                            adContainer.addView(adItemView);
                        }
                        // Poster type 3 moves the ad's media view into videoContainer and shows
                        // it; every other type hides videoContainer.
                        if (finishAd.getPosterType() == 3) {
                            View mediaView = finishAd.getMediaView(getContext());
                            if (mediaView.getParent() != videoContainer) {
                                videoContainer.removeAllViews();
                                if (mediaView.getParent() != null) {
                                    ((ViewGroup) mediaView.getParent()).removeAllViews();
                                }
                                videoContainer.addView(mediaView);
                            }
                            if (videoContainer.getVisibility() == View.GONE) {
                                videoContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            videoContainer.setVisibility(View.GONE);
                        }
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        Context c = getContext();
        try {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Exceptions are swallowed: getCurrentFocus may return null, and a non-Activity
            // context fails the cast.
            if (imm.isActive()) {
                Activity a = (Activity) c;
                imm.hideSoftInputFromWindow(a.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
        // contentView must be set before show; this check is outside the try, so a null value
        // throws.
        if(contentView.getVisibility()==View.GONE)
            contentView.setVisibility(View.VISIBLE);

        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * A missing button is ignored; text is applied only when non-empty, and the listener only when
     * non-null, so existing labels and handlers stay otherwise.
     */
    public void setButton(int id, String text, View.OnClickListener listener) {
        Button button = findViewById(id);
        if (button != null && !TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        if (button != null && listener != null) {
            button.setOnClickListener(listener);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the BACK key release skips Dialog's own key-up handling, which would call
        // onBackPressed and cancel; the dialog still closes by touch outside or its buttons. Other
        // keys return false.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            return true;
        }
        return false;
    }
}
