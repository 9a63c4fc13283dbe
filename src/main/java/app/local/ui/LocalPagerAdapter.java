/*
 * Serves a fixed list of fragments to a ViewPager by index and records the page being shown in the
 * static currentFragment. Returning POSITION_NONE makes the pager rebuild every page on
 * notifyDataSetChanged instead of reusing them.
 */
package app.local.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class LocalPagerAdapter extends FragmentStatePagerAdapter {

	public Context context;
	public List<Fragment> fragments;

	public static Fragment currentFragment;

	public LocalPagerAdapter(Context c, FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		context = c;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	@Nullable
	public CharSequence getPageTitle(int position) {
		throw null;
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		return PagerAdapter.POSITION_NONE;

	}

	@Override
	public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		// Static field, so one value is shared by every instance; it always holds the last object
		// the pager made primary.
		currentFragment = (Fragment) object;
		super.setPrimaryItem(container, position, object);
	}

}
