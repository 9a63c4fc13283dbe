package app.search.ui;

import android.view.View;

import com.cmcm.cmgame.search.CmSearchView;

/**
 * Click listener for search clear button.
 * Clears query text from search input.
 */
public class ClearTextClickListener implements View.OnClickListener {

    public final CmSearchView searchView;

    public ClearTextClickListener(CmSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // Setting the text fires any attached TextWatcher, so watchers see the cleared query as a
        // normal edit.
        searchView.queryInput.setText("");
    }
}
