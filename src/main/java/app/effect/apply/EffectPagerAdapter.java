/*
 * Backs a ViewPager2 with one fragment per CategoryItem and keeps a ZTabLayout's tab row in step
 * with it. addCategory appends the item, refreshes the adapter and adds a matching Tab whose
 * position is the container's child count. Items and tabs therefore line up only while tabs are
 * added through this method alone.
 */
package app.effect.apply;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.effect.category.CategoryItem;
import finger.effect.category.EffectCategoryFragment;
import finger.effect.category.EffectPageFragment;
import app.finger.effect.recommend.RecommendCategory;
import app.finger.effect.recommend.RecommendEffectFragment;

import com.jalmelio.mxwallpaper.feature.finger.view.tablayout.Tab;
import com.jalmelio.mxwallpaper.feature.finger.view.tablayout.ZTabLayout;

import java.util.ArrayList;
import java.util.List;

public class EffectPagerAdapter extends FragmentStateAdapter {

    /**
     * Pages are indexed by their position in this list, and items are only ever appended.
     */
    public final List<CategoryItem> items = new ArrayList<>();
    public final ZTabLayout tabLayout;

    public EffectPagerAdapter(@NonNull Fragment fragment, ZTabLayout tabLayout) {
        super(fragment);
        this.tabLayout = tabLayout;
    }

    public EffectPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ZTabLayout tabLayout) {
        super(fragmentManager, lifecycle);
        this.tabLayout = tabLayout;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        CategoryItem item = items.get(position);
        if (item instanceof RecommendCategory) {
            return new RecommendEffectFragment();
        } else if (item instanceof EffectCategoryFragment) {
            // The category key is appended unchanged to the query string and also passed to the
            // page fragment.
            String url = "https://wallpaper.example/v4/api.php?do=TouchEffects.Category.ShowList&key="
                    + item.category.key;
            return EffectPageFragment.newInstance(item.category.key, url);
        }
        return null;
    }

    public int addCategory(CategoryItem item) {
        items.add(item);
        notifyDataSetChanged();
        Tab tab = new Tab(tabLayout.getContext());
        tab.setCategory(item.category);
        // the first tab starts out selected
        if (tabLayout.container.getChildCount() == 0) {
            tab.setLayoutParams(new RelativeLayout.LayoutParams(tabLayout.dpToPx(76.0F), tabLayout.dpToPx(46.0F)));
            tabLayout.selectedTab = tab;
            tab.setSelected(true);
        } else {
            tab.setLayoutParams(new RelativeLayout.LayoutParams(tabLayout.dpToPx(76.0F), tabLayout.dpToPx(46.0F)));
        }
        // Position is read before addView, so the first tab gets 0 and the second gets 1.
        tab.setPosition(tabLayout.container.getChildCount());
        tab.setOnTabSelectListener(tabLayout);
        tabLayout.container.addView(tab);
        // Returns the new item's page index, for example 0 after the first call.
        return items.size() - 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
