package com.jalmelio.mxwallpaper.feature.home.fragment;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that survives the adapter changing under a layout pass: RecyclerView's "Inconsistency
 * detected" IndexOutOfBoundsException is logged and the pass skipped.
 */
public class FixedLinearLayoutManager extends LinearLayoutManager {

    public FixedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("FixedLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
