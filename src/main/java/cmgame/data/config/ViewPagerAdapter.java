/*
 * PagerAdapter over a list of prebuilt page views, with a parallel list of titles. Pages are
 * attached to and detached from the container as the pager asks, rather than inflated.
 */
package cmgame.data.config;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public List<View> pageViews = new ArrayList<>();
    public List<String> pageTitles = new ArrayList<>();

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // pageTitles needs at least as many entries as pageViews, or asking for a title past its
        // end throws.
        return pageTitles.get(position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and re-instantiate every page on
        // notifyDataSetChanged, so changes to pageViews show up.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
