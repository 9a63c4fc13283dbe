/*
 * Shows search results in a two-page ViewPager, with wallpapers at position 0 and videos at 1, and
 * a MagicIndicator tab strip above it. setFragmentManager builds the pages, the tabs and the page
 * listener, and it must be called once before setSearchKey, which reads viewPager. Each search is
 * passed only to the fragment of the page currently shown. Both entering and each search are
 * reported through WallpaperUtils2.reportAgentEvent.
 */
package com.jalmelio.mxwallpaper.feature.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.DeviceInfo;
import app.wallpaper.util.WallpaperUtils2;
import app.search.ui2.SearchPageListener;
import app.search.ui.result.VideoSearchFragment;
import app.search.ui.result.WallpaperSearchFragment;

import com.jalmelio.mxwallpaper.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SearchResultView extends RelativeLayout {
    /**
     * Both fragments are created with the view, or taken from the fragment manager when it has
     * restored them, and reused for every search.
     */
    public WallpaperSearchFragment wallpaperFragment = new WallpaperSearchFragment();
    public VideoSearchFragment videoFragment = new VideoSearchFragment();
    public ViewPager viewPager;
    /**
     * The last key passed to setSearchKey; null before the first search.
     */
    public String searchKey;

    public SearchResultView(Context context) {
        super(context);
    }

    public SearchResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.viewPager = findViewById(R.id.pager);
        // FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
        // id>:<position>, so after the activity is recreated the manager already holds them.
        // Reusing those instances keeps the list below the same objects the pager shows. For a
        // pager id of 42, page 0 is looked up as android:switcher:42:0.
        Fragment restored = fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        if (restored instanceof WallpaperSearchFragment) {
            wallpaperFragment = (WallpaperSearchFragment) restored;
        }
        restored = fragmentManager.findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        if (restored instanceof VideoSearchFragment) {
            videoFragment = (VideoSearchFragment) restored;
        }
        // This order fixes the positions that setSearchKey and the tab titles rely on: 0 for
        // wallpapers, 1 for videos.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(wallpaperFragment);
        fragments.add(videoFragment);
        // With two pages, a limit of one keeps both fragments alive whichever page is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentAdapter(fragmentManager, fragments));
        MagicIndicator magicIndicator = findViewById(R.id.indicator);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new TitleAdapter(viewPager));
        magicIndicator.setNavigator(navigator);
        // Keeps the tab indicator in step with the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new SearchPageListener(this));
        HashMap<String, String> map = new HashMap<>();
        map.put("Source", "theme");
        WallpaperUtils2.reportAgentEvent(getContext(), "Wallpaper_Search_Enter_ZXM", map);
    }

    /**
     * Reported on every call, even when the same key is searched again.
     */
    public void setSearchKey(String key) {
        this.searchKey = key;
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", this.searchKey);
        WallpaperUtils2.reportAgentEvent(getContext(), "Wallpaper_SearchResult_LK", map);
        // Only the visible page's fragment gets the key here; this method does not update the
        // other page, and it ignores positions other than 0 and 1.
        switch (viewPager.getCurrentItem()) {
            case 0:
                wallpaperFragment.setSearchKey(key);
                break;
            case 1:
                videoFragment.setSearchKey(key);
                break;
            default:
                break;
        }
    }


    public static class TitleAdapter extends CommonNavigatorAdapter implements OnClickListener {
        /**
         * Weak, so the tab adapter does not keep the pager alive; clicks do nothing once the pager
         * is gone.
         */
        public WeakReference<ViewPager> pagerRef;
        /**
         * Same order as the fragments in setFragmentManager; getCount and getTitleView both follow
         * this array.
         */
        public String[] titles = {"壁纸", "视频"};

        public TitleAdapter(ViewPager viewPager) {
            this.pagerRef = new WeakReference<>(viewPager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public void onClick(View v) {
            Object object = v.getTag();
            // getTitleView stores each title's index as its tag; any other tag is ignored.
            if (object instanceof Integer) {
                int i = ((Integer) object);
                if (pagerRef.get() != null) {
                    pagerRef.get().setCurrentItem(i);
                }
            }
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView titleView = new SimplePagerTitleView(context);
            titleView.setText(titles[index]);
            titleView.setSelectedColor(context.getResources().getColor(R.color.classify_indicator_item_title_selected));
            titleView.setNormalColor(context.getResources().getColor(R.color.classify_indicator_item_title_normal));
            titleView.setTextSize(16);
            titleView.setOnClickListener(this);
            titleView.setTag(index);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(context.getResources().getColor(R.color.colorindicator));
            // The line is 3 dp high with a corner radius of half that, so its ends are fully
            // rounded.
            float w = DeviceInfo.dpToPx(context, 3);
            indicator.setLineHeight(w);
            indicator.setRoundRadius(w * .5f);
            return indicator;
        }
    }

    public static class FragmentAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> newFragments) {
            super(fm);
            this.fragments = newFragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * FragmentPagerAdapter calls this only when the manager holds no fragment for the
         * position; it returns the same instance each time.
         */
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

}
