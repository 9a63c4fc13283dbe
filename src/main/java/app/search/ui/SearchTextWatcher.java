package app.search.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.cmcm.cmgame.search.CmSearchActivity;
import com.cmcm.cmgame.search.CmSearchView;

/**
 * TextWatcher for the search input field.
 * Dispatches query changes to the query listener after a debounce delay,
 * and toggles the clear button visibility based on input text length.
 */
public class SearchTextWatcher implements TextWatcher {

    public final CmSearchView searchView;

    public SearchTextWatcher(CmSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (searchView.queryListener != null) {
            String key = s.toString();
            CmSearchActivity.ActivityQueryListener listener =
                    (CmSearchActivity.ActivityQueryListener) searchView.queryListener;
            listener.activity.currentQuery = key;
            // Reschedule the delayed query message
            listener.activity.handler.removeMessages(100);
            listener.activity.handler.sendEmptyMessageDelayed(100, 300L);
            Log.d("CmSearchActivity", "onQueryTextChange() called with: key = [" + key + "]");
        }
        // Clear button visibility is updated on every change, even when no query listener is set.
        searchView.clearButton.setVisibility(
                searchView.queryInput.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // not used
    }
}
