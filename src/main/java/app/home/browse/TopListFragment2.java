/*
 * Shows the newest wallpapers as a three-column grid that loads page by page. reloadFirstPage
 * fetches page 1 and swaps the adapter's whole list, while loadNextPage asks for meta.page + 1 and
 * passes the result to adapter.setData. Both loaders run the fetch on the io scheduler and deliver
 * results on the main thread. They share the meta field, which picks the next page and sets
 * hasMorePages, and the disposable, which holds the single request in flight. The inflated root
 * view is cached, so a recreated view reuses the grid and its loaded data instead of fetching
 * again.
 */
package app.home.browse;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.fragment.FixedGridLayoutManager;
import com.jalmelio.mxwallpaper.feature.home.pojo.Meta;
import com.jalmelio.mxwallpaper.feature.home.pojo.TopList;

import app.base.fragment.AdListFragment;
import app.wallpaper.util.WallpaperUtils2;
import classify.detail.adapter.TopListAdapter;
import app.util.DeviceInfo;
import app.helper.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TopListFragment2 extends AdListFragment {
    public final String tag = TopListFragment2.class.getSimpleName();
    /**
     * Paging state from the last successful response. It is null until the first response arrives,
     * which makes the next-page loader ask for page 1.
     */
    public Meta meta;
    public TopListAdapter adapter;
    /**
     * Subscription of the request in flight. Each loader disposes it before starting another, so a
     * superseded response never reaches the adapter.
     */
    public Disposable disposable;
    public RecyclerView recyclerView;
    public View rootView;

    /**
     * Disposing stops any further callbacks from the old request, including the completion Action
     * that marks the loader idle. The field is nulled even when the request was already disposed.
     */
    public final void cancelPendingRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass result is discarded, and this fragment always returns its own root view.
        super.onCreateView(inflater, container, savedInstanceState);

        // Reuse the already inflated view, detached from its previous parent
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // On reuse nothing is reloaded, so the grid keeps whatever earlier loads put into the
            // adapter.
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_top, container, false);
        recyclerView = rootView.findViewById(R.id.listview);

        // The decoration and the layout manager must both use 3 spans for the border insets to
        // land on the real first and last columns.
        recyclerView.addItemDecoration(new TopListItemDecoration(3));
        recyclerView.setLayoutManager(new FixedGridLayoutManager(getContext(), 3));

        Resources res = getResources();

        // Width of one of the three columns; the height keeps a 16:9 ratio
        int gap = (int) (AppHelper.dimensionOffset(res, R.dimen.main_classify_item_border_top2, 4, AppHelper.dimensionOffset(res, R.dimen.main_classify_item_border_top, 2f, DeviceInfo.init(getContext()).screenWidth)) / 3);

        // The height is the width times 16/9, truncated. For example, a column 300 px wide gets an
        // item 533 px tall.
        adapter = new TopListAdapter(getContext(),
                gap, (int) (gap * 1.7777778F), "YOUR_AD_PLACEMENT_ID");
        recyclerView.setAdapter(adapter);

        // The first page is requested only when the view is first inflated, because the reuse path
        // above returns before this line.
        reloadFirstPage();
        return rootView;
    }


    /**
     * Insets each cell according to its place in a grid of spanCount columns. Outer edges get
     * main_classify_item_border_gap, inner edges get main_classify_subimage_gap, and the bottom
     * gets nothing.
     */
    public static class TopListItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;

        public TopListItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // getChildAdapterPosition returns -1 for a view with no adapter position. Java's
            // remainder of -1 is -1, so such a view gets the inner left gap, the border top gap
            // and no right inset.
            int i = parent.getChildAdapterPosition(view);
            super.getItemOffsets(outRect, view, parent, state);

            Resources res = view.getContext().getResources();

            // With 3 spans, position 4 is in column 1 (4 % 3) of row 1 (4 / 3), so it gets inner
            // gaps on the left and top and 0 on the right. Position 2 gets the inner left gap but
            // border gaps on the top and right.
            if (i % spanCount == 0) {
                outRect.left = (int) res.getDimension(R.dimen.main_classify_item_border_gap);
            } else {
                outRect.left = (int) res.getDimension(R.dimen.main_classify_subimage_gap);
            }

            if (i / spanCount == 0) {
                outRect.top = (int) res.getDimension(R.dimen.main_classify_item_border_gap);
            } else {
                outRect.top = (int) res.getDimension(R.dimen.main_classify_subimage_gap);
            }

            // Only the last column takes a right inset, because each following cell's left inset
            // already separates neighbouring cells.
            if (i % spanCount == spanCount - 1) {
                outRect.right = (int) res.getDimension(R.dimen.main_classify_item_border_gap);
            } else {
                outRect.right = 0;
            }
            outRect.bottom = 0;
        }
    }

    @Override
    public View getPagedListView() {
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        // The request is cancelled here rather than in onDestroyView, because rootView and adapter
        // outlive the view and can still receive a late result.
        cancelPendingRequest();
        super.onDestroy();
    }

    @Override
    public void loadNextPage() {
        cancelPendingRequest();
        // With meta.page 3, this asks for page 4.
        int page = meta != null ? 1 + meta.page : 1;
        disposable = WallpaperUtils2.fetchTyped(WallpaperUtils2.newestWallpapers(page, getContext()), TopList.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopList>() {
                    public void accept(TopList t) {
                        // A missing body or list shows the error toast and leaves both meta and
                        // the adapter unchanged.
                        if (t == null || t.list == null) {
                            showLoadError(TopListFragment2.this);
                        } else {
                            TopListFragment2.this.meta = t.meta;
                            // At page 3 of 5, more pages are reported; at page 5 of 5, paging
                            // stops.
                            TopListFragment2.this.setHasMorePages(TopListFragment2.this.meta.page < TopListFragment2.this.meta.pages);

                            // Later pages go through setData, while the first-page load in
                            // reloadFirstPage replaces adapter.topList directly.
                            TopListFragment2.this.adapter.setData(t);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable t) {
                        Log.e(TopListFragment2.this.tag, "accept: ", t);
                        TopListFragment2.showLoadError(TopListFragment2.this);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // RxJava runs this Action only when the source completes, never after an
                        // error.
                        TopListFragment2.this.setLoaderIdle(true);
                    }
                });
    }

    @Override
    public void reloadFirstPage() {
        cancelPendingRequest();

        disposable = WallpaperUtils2.fetchTyped(WallpaperUtils2.newestWallpapers(1, getContext()), TopList.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopList>() {
                    @Override
                    public void accept(TopList topList) {
                        if (topList == null || topList.list == null) {
                            showLoadError(TopListFragment2.this);
                        } else {
                            TopListFragment2.this.meta = topList.meta;
                            TopListFragment2.this.setHasMorePages(TopListFragment2.this.meta.page < TopListFragment2.this.meta.pages);

                            // The whole list is swapped. The two adapter counters return to their
                            // starting values, -1 and 0, in the same step, before the change
                            // notification.
                            adapter.topList = topList;
                            adapter.lastLoadedIndex = -1;
                            adapter.insertStart = 0;
                            adapter.notifyDataSetChanged();
                            adapter.handler.sendEmptyMessage(100);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(tag, "accept: ", throwable);
                        // Unlike the later-page loader, this error path also calls
                        // setLoaderIdle(true).
                        setLoaderIdle(true);
                        showLoadError(TopListFragment2.this);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        setLoaderIdle(true);
                    }
                });
    }

    /**
     * This static helper is shared by the failure paths of both loaders, and it shows a short
     * toast in the given fragment's context.
     */
    public static void showLoadError(TopListFragment2 fragment) {
        Toast.makeText(fragment.getContext(), R.string.toast_load_error, Toast.LENGTH_SHORT).show();
    }
}
