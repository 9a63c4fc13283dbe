/*
 * View binding for a list layout that holds a FrameLayout root with a RecyclerView and a
 * PageDataLoadStateLayout; getRoot returns that frame, so callers get the top view of the inflated
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalmelio.mxwallpaper.feature.finger.view.PageDataLoadStateLayout;

/**
 * 列表
 */
public final class PageLoadBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PageDataLoadStateLayout stateView;

    public PageLoadBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
        @NonNull PageDataLoadStateLayout stateView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
