/*
 * Starts a search through SearchActivity.triggerSearch when the keyboard's search action fires on
 * the attached text field.
 */
package app.search.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalmelio.mxwallpaper.feature.search.SearchActivity;

public class SearchActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity searchActivity;

    public SearchActionListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returns true only for IME_ACTION_SEARCH, marking it handled. Any other action returns
        // false and gets default handling.
        boolean result = false;
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                SearchActivity.triggerSearch(searchActivity);
                result = true;
                break;
        }
        return result;
    }
}
