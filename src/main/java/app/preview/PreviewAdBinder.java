/*
 * Runs when the home ad loader reports new data. It takes the first preview ad, fills an inflated
 * ad layout with its title, cover image and optional mark image, and has the ad bind click
 * handling to four views. The bound view is then placed in the activity's ad container, and
 * nothing happens when no ad is loaded or the container is null.
 */
package app.preview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.preview.PotraitPreviewActivity;
import com.jalmelio.orex.open.GoldNativelv2;

import app.home.ad.HomeAdLoader;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class PreviewAdBinder implements HomeAdLoader.LoadCallback {
  public final PotraitPreviewActivity activity;

  public PreviewAdBinder(PotraitPreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDataChanged() {
    PotraitPreviewActivity act = activity;
    GoldNativelv2 target = null;
    // A null loader, a null list or an empty list all leave target null, so binding is skipped.
    if (act.adLoader != null && act.adLoader.previewAds != null && act.adLoader.previewAds.size() > 0) {
      target = act.adLoader.previewAds.get(0);
    }
    ViewGroup previewAdContainer = act.adContainer;
    if (target != null && previewAdContainer != null) {
      ViewGroup adView = (ViewGroup) LayoutInflater.from(act)
          .inflate(R.layout.potrait_preview_ad, null);
      FrameLayout adFrameLayout = adView.findViewById(R.id.fr_base);
      TextView title = adView.findViewById(R.id.tv_title);
      ImageView image = adView.findViewById(R.id.ad_preview);
      ImageView promotion = adView.findViewById(R.id.ad_tag);
      title.setText(target.getTitle());
      String desc = target.getMainCover();
      Glide.with(act).load(desc).into(image);
      // With no mark URL, the tag view is cleared to transparent and set INVISIBLE, so it still
      // keeps its space in the layout.
      if (!TextUtils.isEmpty(target.getMark())) {
        promotion.setVisibility(View.VISIBLE);
        Glide.with(act).load(target.getMark()).into(promotion);
      } else {
        promotion.setImageResource(R.color.m_transparent);
        promotion.setVisibility(View.INVISIBLE);
      }
      ArrayList<View> clickableViews = new ArrayList<>();
      clickableViews.add(adFrameLayout);
      clickableViews.add(title);
      clickableViews.add(image);
      clickableViews.add(promotion);
      // The view returned here is the one attached, so the parent checks below use it rather than
      // adView.
      View boundAdView = target.bindAdView(adView, clickableViews);
      // Does nothing if the view is already in the container. Otherwise the container is emptied
      // and the view is detached from any earlier parent first, because addView throws when the
      // child already has a parent.
      if (boundAdView.getParent() != previewAdContainer) {
        previewAdContainer.removeAllViews();
        if (boundAdView.getParent() != null) {
          ((ViewGroup) boundAdView.getParent()).removeAllViews();
        }
        previewAdContainer.addView(boundAdView);
      }
    }
  }
}
