/*
 * Turns the keyboard's search action into a query. It hides the keyboard, then, if a query
 * listener is set, casts it to the activity's query listener and passes it the input text.
 */
package app.search.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cmcm.cmgame.search.CmSearchActivity;
import com.cmcm.cmgame.search.CmSearchView;

/**
 * Editor action listener for search input.
 * Triggers search query on IME_ACTION_SEARCH.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final CmSearchView searchView;

    public SearchEditorActionListener(CmSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CmSearchView.hideKeyboard(searchView);
            if (searchView.queryListener != null) {
                String key = searchView.queryInput.getText().toString();
                ((CmSearchActivity.ActivityQueryListener) searchView.queryListener).onQuery(key);
            }
            // Returning true consumes the search action; any other action returns false and is
            // left to the default editor handling.
            return true;
        }
        return false;
    }
}
