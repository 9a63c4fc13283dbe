/*
 * Home page fragment that embeds a grid widget from the ByteDance DP SDK as the only page of a
 * ViewPager, under a one-tab indicator and beside menu and search buttons. onCreateView creates
 * the widget before the pager adapter, which takes the widget's own fragment as its page. The
 * hidden, pause, resume and visibility-hint callbacks are passed on to that inner fragment
 * whenever the widget returns one. A video entry analytics event is sent when the view is built
 * and again on each page selection.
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
import app.util.DpHolder;
import app.wallpaper.util.WallpaperUtils2;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.FragmentIndicator;
import com.jalmelio.mxwallpaper.feature.search.SearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridWidgetFragment extends RxFragment {

    public ImageView searchButton ;
    public ImageView menuButton ;
    /**
     * Set in onCreateView; the lifecycle forwarders below and HomePagerAdapter read it.
     */
    public IDPWidget gridWidget;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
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

        Log.i("doublepwwa", "initChuanShanJiaGridWidget");
        DpHolder.getInstance();
        // The params carry the two ad code ids and a GridWidgetListener bound to this fragment.
        DPWidgetGridParams gridParams = DPWidgetGridParams.obtain()
                .adGridCodeId("YOUR_GRID_AD_CODE_ID")
                .adDrawCodeId("YOUR_DRAW_AD_CODE_ID")
                .listener(new GridWidgetListener(this));
        // Must run before HomePagerAdapter is built, because its constructor reads
        // gridWidget.getFragment().
        gridWidget = DPSdk.factory().createGrid(gridParams);
        Log.i("doublepwwa", "initChuanShanJiaGridWidget======over");

        // One title, matching the single page the adapter holds.
        indicator.setupWithPager(contentPager, new String[]{"最新"});
        contentPager.setAdapter(new HomePagerAdapter(getChildFragmentManager()));
        contentPager.setCurrentItem(0);
        // Added after setCurrentItem(0), so the initial selection fires no onPageSelected; the
        // report after this block covers the first entry.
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

        // Same event name and parameters as the page-selection report, so the first entry and
        // later selections are counted alike.
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("Channel", "newest");
        WallpaperUtils2.reportAgentEvent(getContext(), "Wallpaper_Paper_Video_Enter_ZXM", eventParams);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // If the widget returns no fragment, the call is simply not forwarded; the same check
        // guards each forwarder below.
        if(gridWidget.getFragment() != null){
            gridWidget.getFragment().onHiddenChanged(hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(gridWidget.getFragment() != null){
            gridWidget.getFragment().onPause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if(gridWidget.getFragment() != null){
            gridWidget.getFragment().onResume();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(gridWidget.getFragment() != null){
            gridWidget.getFragment().setUserVisibleHint(isVisibleToUser);
        }
    }
    /**
     * Non-static so its constructor can read the outer gridWidget. FragmentPagerAdapter calls
     * getItem only when the child FragmentManager has no fragment attached for that position, so
     * after a restore the re-attached fragment is shown instead.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            fragments.add(gridWidget.getFragment());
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
