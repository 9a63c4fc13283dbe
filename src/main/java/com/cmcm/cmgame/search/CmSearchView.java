package com.cmcm.cmgame.search;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmelio.mxwallpaper.R;

import app.search.ui.ClearTextClickListener;
import app.search.ui.SearchEditorActionListener;
import app.search.ui.SearchTextWatcher;
import game.sdk.core.LayoutRes;

/**
 * The game search bar: back, the query (each change goes to queryListener after a pause, the
 * IME's search action at once) and a clear button shown while there is text.
 */
public class CmSearchView extends LinearLayout {
    public final EditText queryInput;
    public final ImageView clearButton;
    public QueryListener queryListener;

    public CmSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.cmgame_sdk_search_view, this);
        queryInput = findViewById(R.id.cmgame_sdk_search_input);
        clearButton = findViewById(R.id.cmgame_sdk_search_clear);
        queryInput.addTextChangedListener(new SearchTextWatcher(this));
        queryInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        findViewById(R.id.cmgame_sdk_search_back).setOnClickListener(v -> ((Activity) getContext()).finish());
    }

    public static void hideKeyboard(CmSearchView view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.queryInput.getWindowToken(), 0);
    }

    /** Puts a keyword into the bar, which searches it like typed text. */
    public void setQuery(String key) {
        queryInput.setText(key);
        queryInput.setSelection(key.length());
    }

    public interface QueryListener {
        void onQuery(String key);
    }
}
