package com.jalmelio.mxwallpaper.feature.home.fragment;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that survives the adapter changing under a layout pass (ads inserted while a page lands):
 * RecyclerView's "Inconsistency detected" IndexOutOfBoundsException is logged and the pass skipped,
 * the next one lays the list out again.
 */
public class FixedGridLayoutManager extends GridLayoutManager {

    public FixedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("FixedGridLayoutManager", "onLayoutChildren", e);
        }
    }
}
