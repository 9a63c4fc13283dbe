/*
 * Page-change listener for the tabs pager that reports an event each time a page is selected,
 * carrying the selected tab's title and an action value of "1"; both scroll callbacks do nothing.
 */
package game.sdk.core;

import androidx.viewpager.widget.ViewPager;

import com.cmcm.cmgame.TabsPagerView;

import game.sdk.core.report.EventBuilder;
import game.sdk.core.report.ReportEvent;

public class TabPageListener implements ViewPager.OnPageChangeListener {
    public final TabsPagerView pager;

    public TabPageListener(TabsPagerView pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check skips reporting when the position has no title, for example page 3
        // selected while only three titles exist.
        if (position < pager.tabTitles.size()) {
            String tab = pager.tabTitles.get(position);
            ReportEvent builder = new EventBuilder();
            builder.put("tab", tab);
            builder.params.put("action", String.valueOf(1));
            builder.report();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
