/*
 * Builds the main screen: an indicator with two titles above a ViewPager whose pages are the
 * recommended effect list and the category screen, plus menu and search buttons. The pager's
 * adapter uses this fragment's child fragment manager, so both pages live as nested fragments of
 * this one.
 */
package app.ui.category;

import android.content.Intent;
import android.os.Bundle;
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
import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.FragmentIndicator;
import com.jalmelio.mxwallpaper.feature.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends RxFragment {

    /**
     * Both page fragments are created eagerly in the constructor. FragmentPagerAdapter calls
     * getItem only when its manager holds no fragment for that position yet, so after a restore
     * the manager's existing pages are used instead of these instances.
     */
    public static class MainPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            // Position 0 uses the "default" category, which EffectListFragment maps to the
            // recommended list.
            fragments.add(EffectListFragment.newInstance("default"));
            fragments.add(new ClassifyFragment());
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

    public ImageView menuButton;
    public ImageView searchButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        FragmentIndicator indicator = view.findViewById(R.id.indicator);
        ViewPager pager = view.findViewById(R.id.content_pager);
        menuButton = view.findViewById(R.id.main_manu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is passed on to WallpaperUtils2.showMenuPopup.
                WallpaperUtils2.showMenuPopup(v);
            }
        });

        searchButton = view.findViewById(R.id.main_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SearchActivity with an explicit intent built from the hosting activity.
                MainFragment.this.startActivity(new Intent(MainFragment.this.getActivity(), SearchActivity.class));
            }
        });

        // The two titles are given in the same order as the adapter's pages: recommended list
        // first, category screen second.
        indicator.setupWithPager(pager, new String[] {"推荐", "分类"});
        pager.setAdapter(new MainPagerAdapter(getChildFragmentManager()));
        // Opens on the recommended list.
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }


}
