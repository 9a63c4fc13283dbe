/*
 * Video browsing page built like the theme page: the shared main layout with menu and search
 * buttons, and a ViewPager under a one-tab indicator holding one TopListFragment. It reports the
 * video entry analytics event, with Channel set to newest, when the view is created and on each
 * page selection.
 */
package app.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.fragment.RxFragment;
import app.home.browse.TopListFragment;
import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.FragmentIndicator;
import com.jalmelio.mxwallpaper.feature.search.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Contains the ViewPager and VideoPagerAdapter that host the video list fragment.
 */
public class VideoListFragment extends RxFragment {

    public ImageView searchButton ;
    public ImageView menuButton ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false; the fragment manager attaches the returned view to container.
        final View view = inflater.inflate(R.layout.fragment_main, container, false);

        final FragmentIndicator indicator = view.findViewById(R.id.indicator);
        final ViewPager contentPager = view.findViewById(R.id.content_pager);
        menuButton = view.findViewById(R.id.main_manu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperUtils2.showMenuPopup(v);
            }
        });

        searchButton = view.findViewById(R.id.main_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        // A single title, in step with the adapter's single page.
        indicator.setupWithPager(contentPager, new String[]{"最新"});
        contentPager.setAdapter(new VideoPagerAdapter(getChildFragmentManager()));
        contentPager.setCurrentItem(0);
        // Registered after setCurrentItem(0), so the setup selection sends nothing; the report
        // after this block records the first entry.
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("testpage", "video on page select===>"+position);
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("Channel", "newest");
                WallpaperUtils2.reportAgentEvent(getContext(), "Wallpaper_Paper_Video_Enter_ZXM",
                        eventParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("Channel", "newest");
        // GridWidgetFragment sends the same event name and parameters, so entries from both pages
        // are counted under one event.
        WallpaperUtils2.reportAgentEvent(getContext(), "Wallpaper_Paper_Video_Enter_ZXM", eventParams);

        return view;
    }

    /**
     * Static, so it keeps no reference to the enclosing fragment. The TopListFragment made here is
     * used only when the child FragmentManager has no fragment at that position; after a restore
     * FragmentPagerAdapter re-attaches the existing one without calling getItem.
     */
    public static class VideoPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.add(new TopListFragment());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
