/*
 * Handles a click by starting SearchActivity with an explicit Intent built from the fragment's
 * activity. WidgetFragment attaches it to its search view.
 */
package app.home.browse;

import android.content.Intent;
import android.view.View;

import com.jalmelio.mxwallpaper.feature.search.SearchActivity;

public class SearchClickListener implements View.OnClickListener {
    public final WidgetFragment fragment;

    public SearchClickListener(WidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity() is null once the fragment is detached, so the fragment must still be
        // attached when the click arrives.
        Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
        fragment.startActivity(intent);
    }
}
