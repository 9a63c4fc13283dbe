package com.cmcm.cmgame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.cmcm.cmgame.common.view.cubeview.componentview.CubeRecyclerView;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.ArrayList;
import java.util.List;

import cmgame.data.config.ViewPagerAdapter;
import cube.context.CubeContext;
import game.sdk.core.DeferredCubeLoad;
import game.sdk.core.TabPageListener;

/**
 * Tabs of a scene, one card list per tab; each page binds its cards once posted
 * (DeferredCubeLoad), and each tab selected is reported (TabPageListener).
 */
public class TabsPagerView extends ViewPager {
    public final List<String> tabTitles = new ArrayList<>();
    public final ViewPagerAdapter pagerAdapter = new ViewPagerAdapter();

    public TabsPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(pagerAdapter);
        addOnPageChangeListener(new TabPageListener(this));
    }

    public void setTabs(CubeContext context, List<String> titles, List<List<CubeLayoutInfo>> pages) {
        tabTitles.clear();
        tabTitles.addAll(titles);
        pagerAdapter.pageViews.clear();
        pagerAdapter.pageTitles.clear();
        for (int i = 0; i < pages.size(); i++) {
            CubeRecyclerView list = new CubeRecyclerView(getContext());
            list.setCubeContext(context);
            pagerAdapter.pageViews.add(list);
            pagerAdapter.pageTitles.add(titles.get(i));
            post(new DeferredCubeLoad(this, i, list, pages));
        }
        pagerAdapter.notifyDataSetChanged();
    }
}
