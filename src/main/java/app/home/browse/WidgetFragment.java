/*
 * Shows a two-column grid of widget entries, loaded page by page from WallpaperUtils2.themeList,
 * with menu and search buttons above it. The entries live in the items list that is given to
 * WidgetListAdapter. reloadFirstPage replaces the list's contents with page 1, loadNextPage
 * appends the next page, and each then calls notifyDataSetChanged. The meta field picks the next
 * page and drives setHasMorePages. One disposable holds the request in flight and is disposed
 * before every new request and when the view is destroyed.
 */
package app.home.browse;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.Meta;
import com.jalmelio.mxwallpaper.feature.home.pojo.WidgetInfo;

import java.util.ArrayList;

import app.base.fragment.AdListFragment;
import app.wallpaper.util.WallpaperUtils2;
import classify.detail.adapter.WidgetListAdapter;
import app.util.DeviceInfo;
import app.helper.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WidgetFragment extends AdListFragment {
    /**
     * This list is handed to WidgetListAdapter. It is never reassigned, only cleared and refilled,
     * and it outlives each view.
     */
    public ArrayList<WidgetInfo.WidgetDetailItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Paging state from the last response. A null value means the next load asks for page 1.
     */
    public Meta meta;
    public WidgetListAdapter adapter;
    public Disposable disposable;

    @Override
    public View getPagedListView() {
        return recyclerView;
    }

    @Override
    public void loadNextPage() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposable = null;
        // With meta.page 2 of 4, this requests page 3; after that response, 3 < 4 still reports
        // more pages.
        int page = meta != null ? meta.page + 1 : 1;

        disposable = WallpaperUtils2.fetchTyped(
                WallpaperUtils2.themeList(getContext(), page), WidgetInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WidgetInfo>() {
                    @Override
                    public void accept(WidgetInfo widgetInfo) {
                        meta = widgetInfo.meta;
                        WidgetFragment.this.setHasMorePages(WidgetFragment.this.meta.page < WidgetFragment.this.meta.pages);

                        // The new page is appended after the entries that earlier pages loaded.
                        items.addAll(widgetInfo.list);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }, new Action() {
                    // This Action runs only when the request completes. After an error it is
                    // skipped, and setLoaderIdle is not called.
                    @Override
                    public void run() {
                        WidgetFragment.this.setLoaderIdle(true);
                    }
                });
    }

    @Override
    public void reloadFirstPage() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposable = null;

        disposable = WallpaperUtils2.fetchTyped(WallpaperUtils2.themeList(getContext(), 1), WidgetInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WidgetInfo>() {
                    public void accept(WidgetInfo widgetInfo) {
                        WidgetFragment.this.meta = widgetInfo.meta;
                        WidgetFragment.this.setHasMorePages(WidgetFragment.this.meta.page < WidgetFragment.this.meta.pages);

                        // Clearing first keeps a reload from stacking page 1 on top of entries
                        // from earlier pages.
                        items.clear();
                        items.addAll(widgetInfo.list);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable th) {
                        Toast.makeText(WidgetFragment.this.getContext(), R.string.toast_load_error, Toast.LENGTH_SHORT).show();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        WidgetFragment.this.setLoaderIdle(true);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The request is disposed here because its callbacks notify an adapter that belongs to
        // this view, and onCreateView builds a new adapter.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposable = null;
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_widget, container, false);

        View imageButton = rootView.findViewById(R.id.main_manu);
        // Both click listeners keep a reference to this fragment, and the search listener uses it
        // to start SearchActivity.
        imageButton.setOnClickListener(new MenuClickListener(this));
        rootView.findViewById(R.id.main_search).setOnClickListener(new SearchClickListener(this));

        recyclerView = rootView.findViewById(R.id.rv_list);
        // The decoration and the layout manager both use 2 spans, and the decoration's left/right
        // column test depends on that.
        recyclerView.addItemDecoration(new WidgetItemDecoration(2));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        Resources res = getResources();
        // Width of one of the two columns; the height keeps a 16:9 ratio
        int width = (int) ((AppHelper.dimensionOffset(res, R.dimen.dp_9, 2.0F, DeviceInfo.init(getContext()).screenWidth) - res.getDimension(R.dimen.dp_6)) / 2);
        // The height is the width times 16/9, truncated. For example, a column 300 px wide gets an
        // item 533 px tall.
        adapter = new WidgetListAdapter(getContext(), items, width, (int) (width * 1.7777778F));
        recyclerView.setAdapter(adapter);
        // Requests page 1 on every view creation. Because items is a field, the clear in
        // reloadFirstPage drops what earlier views loaded.
        reloadFirstPage();
        return rootView;
    }

    /**
     * Even positions, the left column, get a dp_9 left inset and a dp_3 right inset, and odd
     * positions get the reverse. The outer edges therefore get dp_9, and two dp_3 insets meet
     * between the columns. Every cell gets dp_7 on top and nothing below.
     */
    public static class WidgetItemDecoration extends RecyclerView.ItemDecoration {
        public int spanCount;

        public WidgetItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Position 5 gives 5 % 2 = 1, which is the right column. A view with no adapter
            // position returns -1, and -1 % 2 is -1 in Java, so that view takes the right-column
            // branch.
            int i = parent.getChildAdapterPosition(view);
            super.getItemOffsets(outRect, view, parent, state);
            Resources res = view.getContext().getResources();

            if (i % spanCount == 0) {
                outRect.left = (int) res.getDimension(R.dimen.dp_9);
                outRect.right = (int) res.getDimension(R.dimen.dp_3);
            } else {
                outRect.left = (int) res.getDimension(R.dimen.dp_3);
                outRect.right = (int) res.getDimension(R.dimen.dp_9);
            }

            outRect.top = (int) res.getDimension(R.dimen.dp_7);
            outRect.bottom = 0;
        }
    }
}
