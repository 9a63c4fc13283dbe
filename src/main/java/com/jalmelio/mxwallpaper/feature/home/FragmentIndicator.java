/*
 * Sets up a white title strip for a ViewPager in which each title is a scaling text view, a line
 * indicator marks the current page, and clicking a title switches pages. setupWithPager builds the
 * navigator from the given titles and binds it to the pager, so scrolling and selection stay in
 * step.
 */
package com.jalmelio.mxwallpaper.feature.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.indicator.ScaleTransitionPagerTitleView;

import java.lang.ref.WeakReference;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class FragmentIndicator extends MagicIndicator {

    public FragmentIndicator(Context context) {
        super(context);
    }

    public FragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithPager(ViewPager viewPager, String[] titles) {
        Context context = getContext();
        setBackgroundColor(Color.WHITE);
        final CommonNavigator commonNavigator = new CommonNavigator(context);
        // With adjust mode off, titles keep their own widths and scroll instead of sharing the
        // strip width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new TitleAdapter(viewPager, titles));
        setNavigator(commonNavigator);
        ViewPagerHelper.bind(this, viewPager);
    }

    public static class TitleAdapter extends CommonNavigatorAdapter implements View.OnClickListener {

        /**
         * Replaced by the constructor's titles, which set the count and every title's text.
         */
        public String[] titles = {"专题", "分类", "最新"};
        /**
         * Held weakly so the adapter does not keep the pager alive; clicks are ignored once the
         * pager has been collected.
         */
        public WeakReference<ViewPager> pagerRef;

        public TitleAdapter(ViewPager viewPager, String[] titles) {
            this.pagerRef = new WeakReference<>(viewPager);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setColors(context.getResources().getColor(R.color.colorPrimary));
            return indicator;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // 15 dp of side padding, converted to pixels for this context's density.
            int padding = UIUtil.dip2px(context, 15d);
            ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
            titleView.setPadding(padding, 0, padding,0);
            titleView.setText(titles[index]);
            titleView.setSelectedColor(context.getResources().getColor(R.color.classify_indicator_item_title_selected));
            titleView.setNormalColor(context.getResources().getColor(R.color.classify_indicator_item_title_normal));
            titleView.setTextSize(20f);
            titleView.setOnClickListener(this);
            // The index is stored as the tag because a single listener, the adapter itself, serves
            // every title and reads the page back in onClick.
            titleView.setTag(index);
            return titleView;
        }

        @Override
        public float getTitleWeight(Context context, int index) {
            return 1.0f;
        }

        @Override
        public void onClick(View v) {
            // Only Integer tags, as set in getTitleView, move the pager to that index.
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int index = (int) tag;
                if (pagerRef.get() != null) {
                    pagerRef.get().setCurrentItem(index);
                }
            }
        }
    }
}
