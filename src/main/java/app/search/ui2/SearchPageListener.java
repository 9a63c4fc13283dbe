/*
 * Handles page changes in the search result ViewPager. It passes the view's current search key to
 * the fragment on the selected page, then reports an enter event naming that page's source.
 */
package app.search.ui2;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.mxwallpaper.feature.search.SearchResultView;

import java.util.HashMap;

public class SearchPageListener implements ViewPager.OnPageChangeListener {
    public final SearchResultView searchResultView;

    public SearchPageListener(SearchResultView searchResultView) {
        this.searchResultView = searchResultView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.e("testpage", "search on page select===>" + position);
        // Page 0 holds wallpapers and page 1 holds videos. Because setSearchKey ignores an
        // unchanged key, returning to a page does not reload it.
        switch (position) {
            case 0:
                searchResultView.wallpaperFragment.setSearchKey(searchResultView.searchKey);
                break;
            case 1:
                searchResultView.videoFragment.setSearchKey(searchResultView.searchKey);
                break;
        }
        HashMap<String, String> map = new HashMap<>();
        // Every position other than 1, including 0, is reported as theme.
        if (position == 1) {
            map.put("Source", "video");
        } else {
            map.put("Source", "theme");
        }
        WallpaperUtils2.reportAgentEvent(searchResultView.getContext(), "Wallpaper_Search_Enter_ZXM", map);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
