/*
 * Shows paged wallpaper search results for a key in a three-column grid, using AdListFragment's
 * paging. A new key from setSearchKey leads to startFirstLoad. reloadFirstPage replaces the
 * adapter's content with page 1, and loadNextPage appends the page after pageMeta. The two loaders
 * share loadDisposable, so each cancels the other's pending request. adapter is created in
 * onCreateView, which therefore has to run before any result arrives.
 */
package app.search.ui.result;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppHelper;
import app.base.fragment.AdListFragment;
import app.search.result.adapter.SearchResultAdapter;
import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.fragment.FixedGridLayoutManager;
import com.jalmelio.mxwallpaper.feature.home.pojo.Meta;
import com.jalmelio.mxwallpaper.feature.search.pojo.SearchResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WallpaperSearchFragment extends AdListFragment {
    public final String tag = WallpaperSearchFragment.class.getSimpleName();
    public RecyclerView recyclerView;
    public String searchKey;
    public SearchResultAdapter adapter;
    public Meta pageMeta;
    public Disposable loadDisposable;

    /**
     * An unchanged key returns early and keeps the current results. A null key fails, because
     * equals is called on it.
     */
    public void setSearchKey(String searchKey) {
        Log.e("testportrait", "search wallpaper set search key=>" + searchKey);
        if (searchKey.equals(this.searchKey)) {
            return;
        }
        this.searchKey = searchKey;
        startFirstLoad();
    }

    @Override
    public View getPagedListView() {
        return recyclerView;
    }

    @Override
    public void loadNextPage() {
        // Drops any request still in flight so that an older response cannot land after this one.
        if (null != loadDisposable && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        loadDisposable = null;
        // Starts at page 1 before anything has loaded; after that it uses the last page plus one,
        // so meta.page 4 requests page 5.
        int page = 1;
        if (null != pageMeta) {
            page = pageMeta.page + 1;
        }
        String postUrl = WallpaperUtils2.searchWallpapers(this.searchKey, page, getContext());
        // Fetching happens on the io scheduler, and results are handled on the main thread, which
        // the adapter requires.
        loadDisposable = WallpaperUtils2
                .fetchTyped(postUrl, SearchResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchResult>() {
                    @Override
                    public void accept(SearchResult searchResult) {
                        pageMeta = searchResult.meta;
                        // Paging continues while page is less than pages; for example, page 1 of 2
                        // gives true.
                        setHasMorePages(pageMeta.page < pageMeta.pages);
                        adapter.addResult(searchResult);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors here are only logged and pageMeta is not advanced, so the next
                        // call retries the same page.
                        Log.e(tag, "load more: ", throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Runs on completion only. An error goes to onError and skips this.
                        setLoaderIdle(true);
                    }
                });
    }

    @Override
    public void reloadFirstPage() {
        if (null != loadDisposable && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        loadDisposable = null;
        // Fixed at page 1 regardless of pageMeta, since the list is being rebuilt.
        int page = 1;
        String postUrl = WallpaperUtils2.searchWallpapers(this.searchKey, page, getContext());
        loadDisposable = WallpaperUtils2
                .fetchTyped(postUrl, SearchResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchResult>() {
                    @Override
                    public void accept(SearchResult searchResult) {
                        pageMeta = searchResult.meta;
                        setHasMorePages(pageMeta.page < pageMeta.pages);
                        // Replace the adapter's content and reset its positions
                        adapter.searchResult = searchResult;
                        adapter.lastInsertedPosition = -1;
                        adapter.insertStartIndex = 0;
                        // A full data-set change is needed because the entire result object was
                        // replaced.
                        adapter.notifyDataSetChanged();
                        adapter.postRefreshMessage();
                        // A null or empty list sends a search-empty event under the Theme channel.
                        if (null == searchResult.list || searchResult.list.size() == 0) {
                            HashMap<String, String> map = AppHelper.singletonMap("channel", "Theme");
                            WallpaperUtils2.reportAgentEvent(getContext(), "Wallpaper_SearchEmpty_LK", map);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e(tag, "refresh : ", throwable);
                        // A failed first page also shows a short error toast, which a failed next
                        // page does not.
                        Toast.makeText(getContext(), R.string.toast_load_error, Toast.LENGTH_SHORT).show();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        setLoaderIdle(true);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels the outstanding request so that no callback touches the adapter once the
        // fragment is gone.
        if (null != loadDisposable && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        loadDisposable = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        recyclerView = view.findViewById(R.id.listview);
        // This single adapter is kept for the fragment's life, and the loaders only change its
        // content.
        adapter = new SearchResultAdapter(getContext(), 3, "YOUR_WALLPAPER_AD_PLACEMENT_ID");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new FixedGridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new WallpaperResultItemDecoration(this));
        return view;
    }

}
