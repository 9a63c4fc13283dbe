/*
 * Hosts the search screen: a query field with back and search buttons, the hot tags list and the
 * result view. A search starts from the search button, from a tag click, or from the editor action
 * handled by SearchActionListener. Each path reaches doSearch, which swaps the tags for the
 * results, passes the query to SearchResultView and hides the keyboard.
 */
package com.jalmelio.mxwallpaper.feature.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.search.ui2.SearchActionListener;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.SwipeBackActivity;
import com.jalmelio.mxwallpaper.feature.search.pojo.HotTag;

public class SearchActivity extends SwipeBackActivity implements View.OnClickListener,
        HotTagsView.OnTagClickListener {

    public ImageView backButton;
    public ImageView searchButton;
    public EditText searchInput;
    public HotTagsView hotTagsView;
    public SearchResultView searchResultView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.backButton = findViewById(R.id.back);
        this.searchButton = findViewById(R.id.search);
        this.searchInput = findViewById(R.id.search_input);
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.setOnEditorActionListener(new SearchActionListener(this));
        this.hotTagsView = findViewById(R.id.hot_tags);
        this.searchResultView = findViewById(R.id.result);
        hotTagsView.setListener(this);
        // The results stay hidden, while still taking their layout space, until the first search.
        searchResultView.setVisibility(View.INVISIBLE);
        // Must run before any search, because it sets up the pager that setSearchKey reads.
        this.searchResultView.setFragmentManager(getSupportFragmentManager());
        this.backButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.search) {
            submitSearch();
        }
    }

    @Override
    public void onTagClick(HotTag tag) {
        doSearch(tag.tag);
        searchInput.setText(tag.tag);
        // Puts the cursor after the text; for the tag cat it lands at 3.
        searchInput.setSelection(tag.tag.length());
    }

    public final void submitSearch() {
        String query = searchInput.getText().toString();
        // An empty field falls back to the hint, so an empty input with hint sunset searches
        // sunset and writes it into the field; a field holding only spaces is not empty and is
        // searched as it is.
        if (TextUtils.isEmpty(query)) {
            query = searchInput.getHint().toString();
        }
        doSearch(query);
        searchInput.setText(query);
        searchInput.setSelection(query.length());
    }

    public final void doSearch(String query) {
        // GONE rather than INVISIBLE, so the tags free their space for the results.
        hotTagsView.setVisibility(View.GONE);
        searchResultView.setVisibility(View.VISIBLE);
        searchResultView.setSearchKey(query);
        // A failure to hide the keyboard is only logged, because the query has already been handed
        // to the result view.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            searchInput.getWindowToken()
                            , 0
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same path as the search button, for the given activity.
     */
    public static void triggerSearch(SearchActivity activity) {
        activity.submitSearch();
    }


}
