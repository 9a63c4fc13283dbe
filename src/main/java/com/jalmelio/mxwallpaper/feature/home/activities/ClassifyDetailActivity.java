package com.jalmelio.mxwallpaper.feature.home.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.home.browse.ClassifyDetailAltFragment;
import app.home.browse.ClassifyDetailFragment;
import app.util.DeviceInfo;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.SwipeBackActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Shows one category as two swipeable pages, "hot" then "new", with a tab strip bound to the
 * pager.
 */
public class ClassifyDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    public String title;
    public ImageView backView;
    public TextView titleView;
    public String firstCategory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_detail);
        backView = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        String categoryId = intent.getStringExtra("id");
        // This flag picks the fragment class for both pages. It is false when the extra is absent,
        // which selects ClassifyDetailAltFragment.
        boolean isVideo = intent.getBooleanExtra("is_video", false);
        firstCategory = intent.getStringExtra("first");
        titleView.setText(title);
        backView.setOnClickListener(this);
        MagicIndicator indicator = findViewById(R.id.indicator);
        ViewPager pager = findViewById(R.id.pager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Pages are added in the order hot, then new. ClassifyIndicatorAdapter.titles holds the
        // tab labels in that same order, so reorder or extend both together.
        if (isVideo) {
            fragments.add(ClassifyDetailFragment.newInstance(categoryId, "hot", firstCategory, title));
            fragments.add(ClassifyDetailFragment.newInstance(categoryId, "new", firstCategory, title));
        } else {
            fragments.add(ClassifyDetailAltFragment.newInstance(categoryId, "hot", firstCategory, title));
            fragments.add(ClassifyDetailAltFragment.newInstance(categoryId, "new", firstCategory, title));
        }
        pager.setAdapter(new ClassifyFragmentAdapter(fragments, getSupportFragmentManager()));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new ClassifyIndicatorAdapter(pager));
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, pager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * Serves a fixed list of fragments that were created up front. getItem hands back those same
     * instances, and getCount follows the list size (2 here).
     */
    public static class ClassifyFragmentAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments;

        public ClassifyFragmentAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Builds the tab titles and the underline. The pager is held through a WeakReference, so this
     * adapter does not keep it reachable.
     */
    public static class ClassifyIndicatorAdapter extends CommonNavigatorAdapter implements View.OnClickListener {

        public WeakReference<ViewPager> pagerRef;
        /**
         * Each index must match the fragment at the same pager position. Both adapters count 2.
         */
        public String[] titles = {"热门", "最新"};

        public ClassifyIndicatorAdapter(ViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new SimplePagerTitleView(context);
            titleView.setText(titles[index]);
            titleView.setSelectedColor(context.getResources().getColor(R.color.classify_indicator_item_title_selected));
            titleView.setNormalColor(context.getResources().getColor(R.color.classify_indicator_item_title_normal));
            titleView.setTextSize(16);
            titleView.setOnClickListener(this);
            // The tab index is stored as the tag because one shared listener serves every tab and
            // reads it back in onClick.
            titleView.setTag(index);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(context.getResources().getColor(R.color.colorindicator));
            float lineHeight = DeviceInfo.dpToPx(context, 3);
            indicator.setLineHeight(lineHeight);
            // A radius of half the line height gives fully rounded ends. For example, a 3dp line
            // gets a 1.5dp radius.
            indicator.setRoundRadius(lineHeight * 0.5f);
            return indicator;
        }

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int index = (int) tag;
                // If the pager has already been collected, the click does nothing.
                if (pagerRef.get() != null) {
                    pagerRef.get().setCurrentItem(index);
                }
            }
        }
    }
}
