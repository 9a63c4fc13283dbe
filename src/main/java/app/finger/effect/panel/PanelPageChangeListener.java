/*
 * Keeps EffectPanel's tab strip in step with its ViewPager2. Scroll offsets move the strip, and a
 * newly selected page marks the tab view at the same index as selected.
 */
package app.finger.effect.panel;

import androidx.viewpager2.widget.ViewPager2;

public class PanelPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final EffectPanel panel;

    public PanelPageChangeListener(EffectPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        panel.tabLayout.scrollToTab(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // A tab view must exist at the page's index, because getChildAt returns null past the end
        // of container.
        panel.tabLayout.container.getChildAt(position).setSelected(true);
    }
}
