/*
 * Hosts three fragment tabs in a ViewPager, with a MagicIndicator tab strip bound to the pager for
 * switching pages. onCreate builds the strip, the fragments and their adapter, logs an entry event
 * and wires up the back button and the title text. Tapping the title toggles edit mode on
 * whichever fragment LocalPagerAdapter reports as current, changing that fragment's views and
 * adapter directly. The label is then changed through each fragment's host reference and
 * setTitleText.
 */
package com.jalmelio.mxwallpaper.feature.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.local.ui.LocalPageChangeListener;
import app.local.ui.LocalPagerAdapter;
import app.local.ui.OnPathPickedListener;
import app.local.LocalFragment;
import app.local.VideoFragment;
import app.local.WallpaperFragment;
import app.wallpaper.util.WallpaperUtils2;
import app.util.DeviceInfo;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.SwipeBackActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 本地 Activity
 */
public class LocalActivity extends SwipeBackActivity implements View.OnClickListener, OnPathPickedListener {

    public ImageView backButton;
    public TextView titleText;
    /**
     * The order is fixed: index 0 VideoFragment, 1 WallpaperFragment, 2 LocalFragment. The title
     * click handler and setTitleText cast by these indices, so a different order causes a
     * ClassCastException.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    public LocalPagerAdapter pagerAdapter;

    /**
     * Starts this screen from the given context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LocalActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View view) {
        // Only backButton triggers back navigation; any other view passed in is ignored.
        if (view == backButton) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local);

        // adjustMode spreads the titles evenly across the indicator width. ViewPagerHelper.bind
        // keeps the indicator in step with pager scrolling.
        MagicIndicator indicator = findViewById(R.id.indicator);
        ViewPager pager = findViewById(R.id.pager);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        // The adapter keeps the pager so that a tap on a tab title can switch pages.
        NavigatorAdapter adapter = new NavigatorAdapter(pager);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, pager);

        // 添加三个 Fragment
        fragments.add(new VideoFragment());
        fragments.add(new WallpaperFragment());
        fragments.add(new LocalFragment());
        // 添加 Adapter
        pagerAdapter = new LocalPagerAdapter(this, getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new LocalPageChangeListener(this));
        // Type is always video here, whichever tab is shown.
        HashMap<String, String> map = new HashMap<>();
        map.put("Type", "video");
        WallpaperUtils2.reportAgentEvent(this, "Wallpaper_Local_Enter_ZXM", map);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackPressed();
            }

        });

        // The title doubles as the edit and cancel toggle for the current page.
        titleText = findViewById(R.id.local_btn);
        titleText.setOnClickListener(new View.OnClickListener() {

            // Toggles edit mode on the page that is currently shown
            @Override
            public void onClick(View view) {
                // throw null raises a NullPointerException; pagerAdapter is assigned earlier in
                // onCreate, before this listener is installed.
                LocalPagerAdapter localPagerAdapter = pagerAdapter;
                if (localPagerAdapter == null) {
                    throw null;
                }
                // The page is chosen from the static LocalPagerAdapter.currentFragment, but the
                // fragment edited is fetched from the list by its fixed index, not through that
                // reference.
                Fragment fragment = LocalPagerAdapter.currentFragment;
                if (fragment instanceof WallpaperFragment) {
                    WallpaperFragment wallpaperFragment = (WallpaperFragment) fragments.get(1);
                    // A fragment flagged empty is left alone, with no toggle and no label change.
                    if (!wallpaperFragment.empty) {
                        try {
                            // An adapter with no items also stops the toggle; an exception while
                            // reading the count is swallowed and the toggle goes ahead.
                            if (wallpaperFragment.adapter.getItemCount() == 0) {
                                return;
                            }
                        } catch (Exception exception0) {
                        }
                        // The flag is flipped first, and the branch below then applies the
                        // matching view state.
                        wallpaperFragment.editing = !wallpaperFragment.editing;
                        // Entering edit mode shows the bottom bar, turns on selection and sets the
                        // title to the cancel label. Leaving it reverses that and disables the
                        // select and delete buttons.
                        if (wallpaperFragment.editing) {
                            wallpaperFragment.editBottomLayout.setVisibility(View.VISIBLE);
                            wallpaperFragment.adapter.setSelectionMode(true);
                            // The index argument only picks a case in setTitleText, and every case
                            // sets the same titleText.
                            wallpaperFragment.hostActivity.setTitleText("取消", 0);
                            wallpaperFragment.selectButton.setClickable(true);
                            wallpaperFragment.updateDeleteButton(false);
                        } else {
                            wallpaperFragment.editBottomLayout.setVisibility(View.GONE);
                            wallpaperFragment.adapter.setSelectionMode(false);
                            wallpaperFragment.hostActivity.setTitleText("编辑", 0);
                            wallpaperFragment.selectButton.setClickable(false);
                            wallpaperFragment.deleteButton.setClickable(false);
                            wallpaperFragment.updateSelectButton(false);
                        }
                    }
                } else {
                    LocalPagerAdapter localPagerAdapter2 = pagerAdapter;
                    if (localPagerAdapter2 == null) {
                        throw null;
                    }
                    fragment = LocalPagerAdapter.currentFragment;
                    // The video page repeats the same steps on fragments.get(0), passing 1 to
                    // setTitleText.
                    if (fragment instanceof VideoFragment) {
                        VideoFragment videoFragment = (VideoFragment) fragments.get(0);
                        if (!videoFragment.empty) {
                            try {
                                if (videoFragment.adapter.getItemCount() == 0) {
                                    return;
                                }
                            } catch (Exception exception0) {
                            }
                            videoFragment.editing = !videoFragment.editing;
                            if (videoFragment.editing) {
                                videoFragment.editBottomLayout.setVisibility(View.VISIBLE);
                                videoFragment.adapter.setSelectionMode(true);
                                videoFragment.hostActivity.setTitleText("取消", 1);
                                videoFragment.selectButton.setClickable(true);
                                videoFragment.updateDeleteButton(false);
                            } else {
                                videoFragment.editBottomLayout.setVisibility(View.GONE);
                                videoFragment.adapter.setSelectionMode(false);
                                videoFragment.hostActivity.setTitleText("编辑", 1);
                                videoFragment.selectButton.setClickable(false);
                                videoFragment.deleteButton.setClickable(false);
                                videoFragment.updateSelectButton(false);
                            }
                        }
                    } else {
                        LocalPagerAdapter localPagerAdapter3 = pagerAdapter;
                        if (localPagerAdapter3 == null) {
                            throw null;
                        }
                        fragment = LocalPagerAdapter.currentFragment;
                        if (fragment instanceof LocalFragment) {
                            LocalFragment localFragment = (LocalFragment) fragments.get(2);
                            // This page is gated by reloadPending instead of an empty flag, and it
                            // toggles editMode.
                            if (!localFragment.reloadPending) {
                                try {
                                    if (localFragment.adapter.getItemCount() == 0) {
                                        return;
                                    }
                                } catch (Exception exception0) {
                                }
                                localFragment.editMode = !localFragment.editMode;
                                if (localFragment.editMode) {
                                    localFragment.editBottomLayout.setVisibility(View.VISIBLE);
                                    localFragment.adapter.setSelectionMode(true);
                                    localFragment.host.setTitleText("取消", 0);
                                    localFragment.selectButton.setClickable(true);
                                    localFragment.updateDeleteButton(false);
                                } else {
                                    localFragment.editBottomLayout.setVisibility(View.GONE);
                                    localFragment.adapter.setSelectionMode(false);
                                    localFragment.host.setTitleText("编辑", 0);
                                    localFragment.selectButton.setClickable(false);
                                    localFragment.deleteButton.setClickable(false);
                                    localFragment.updateSelectAllButton(false);
                                }
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * Each case casts the list item at its index to the class stored there and then sets the
     * title; the cast result is not used, and any index outside 0 to 2 leaves the title unchanged.
     */
    @Override
    public void setTitleText(String title, int currentItem) {
        switch (currentItem) {
            case 0:
                VideoFragment videoFragment = (VideoFragment) fragments.get(currentItem);
                titleText.setText(title);
                break;

            case 1:
                WallpaperFragment wallpaperFragment = (WallpaperFragment) fragments.get(currentItem);
                titleText.setText(title);
                break;

            case 2:
                LocalFragment localFragment = (LocalFragment) fragments.get(currentItem);
                titleText.setText(title);
                break;
        }
    }

    /**
     * Static, and holding the pager only through a WeakReference, so the adapter does not keep the
     * pager alive once it is discarded.
     */
    public static class NavigatorAdapter extends CommonNavigatorAdapter implements View.OnClickListener {
        public WeakReference<ViewPager> mViewPagerRef;
        /**
         * The three labels set getCount and line up by index with the fragments list.
         */
        public String[] titles = new String[]{"视频", "壁纸", "部件"};

        public NavigatorAdapter(ViewPager vp) {
            mViewPagerRef = new WeakReference<>(vp);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public void onClick(View v) {
            // The tag is the tab index set in getTitleView. Tags that are not Integer are ignored,
            // and nothing happens once the pager has been collected.
            Object obj = v.getTag();
            if (obj instanceof Integer) {
                int index = (int) obj;
                if (mViewPagerRef.get() != null) {
                    mViewPagerRef.get().setCurrentItem(index);
                }
            }
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
            pagerTitleView.setText(titles[index]);
            pagerTitleView.setSelectedColor(context.getResources().getColor(R.color.classify_indicator_item_title_selected));
            pagerTitleView.setNormalColor(context.getResources().getColor(R.color.classify_indicator_item_title_normal));
            pagerTitleView.setTextSize(16);
            pagerTitleView.setOnClickListener(this);
            // Stores the index so that the shared onClick knows which tab was tapped.
            pagerTitleView.setTag(index);
            return pagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(context.getResources().getColor(R.color.colorindicator));
            // The line height comes from DeviceInfo.dpToPx(context, 3), and half of it as the
            // corner radius fully rounds the ends.
            float navigatorHeight = DeviceInfo.dpToPx(context, 3);
            indicator.setLineHeight(navigatorHeight);
            indicator.setRoundRadius(navigatorHeight * 0.5f);
            return indicator;
        }

    }
}
