/*
 * Horizontally scrolling strip whose single LinearLayout child holds the tabs. As the tabs'
 * listener it keeps one selected tab: it deselects the previous one and moves the linked
 * ViewPager2 to the chosen position. scrollToTab keeps the current tab centred while pages scroll.
 */
package com.jalmelio.mxwallpaper.feature.finger.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public class ZTabLayout extends HorizontalScrollView implements Tab.TabSelectListener {
    public LinearLayout container;
    public ViewPager2 viewPager;
    public Tab selectedTab;

    public ZTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setWillNotDraw(false);
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(layoutParams);
        addView(container);
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    public void scrollToTab(int position, float positionOffset) {
        View selectedTab = container.getChildAt(position);
        View nextTab = position + 1 < container.getChildCount() ? container.getChildAt(position + 1) : null;
        int extraWidth = (nextTab != null ? nextTab.getWidth() : 0);
        // Shifts by half the difference so the tab's centre lands mid-strip, easing toward the
        // next tab as offset grows. Example: left 300, width 100, next width 120, strip width 400;
        // offset 0 scrolls to 150, and offset 1 scrolls to 260, which centres the next tab.
        int scrollBy = (int) ((positionOffset * (selectedTab.getWidth() + extraWidth) + selectedTab.getWidth() - getWidth()) * 0.5f);
        smoothScrollTo(selectedTab.getLeft() + scrollBy, getScrollY());
    }

    @Override
    public void onSelected(Tab tab, int position) {
        if (tab == selectedTab) {
            return;
        }
        selectedTab.setSelected(false);
        this.selectedTab = tab;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onUnselected(Tab tab, int position) {

    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel, so 2.5 dp at density 3 gives 8 px.
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }
}
