/*
 * Shows the wallpapers of one topic, whose id comes from the fragment arguments, as a three-column
 * paged grid. onCreate reads the id, onCreateView builds the list and the adapter, and
 * onActivityCreated starts the first load once both exist. reloadFirstPage fetches page 1 and
 * replaces the adapter's TopicDetail, while loadNextPage asks for meta.page + 1 and passes the
 * result to adapter.setData. Both loaders share the meta paging state and one disposable, which is
 * disposed before each new request and when the view is destroyed.
 */
package app.home.browse;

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
import com.jalmelio.mxwallpaper.feature.home.pojo.TopicDetail;

import app.base.fragment.AdListFragment;
import app.wallpaper.util.WallpaperUtils2;
import classify.detail.adapter.TopicDetailAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TopicDetailFragment2 extends AdListFragment {
    public final String tag = TopicDetailFragment2.class.getSimpleName();
    /**
     * Paging state of the last response. It is null before the first response, so the next-page
     * loader starts at page 1.
     */
    public Meta meta;
    public String topicId;
    public Disposable disposable;
    public RecyclerView recyclerView;
    public TopicDetailAdapter adapter;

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
        // With meta.page 2, this requests page 3.
        int page = meta != null ? meta.page + 1 : 1;
        disposable = WallpaperUtils2.fetchTyped(WallpaperUtils2.topicWallpapers(topicId, page, getContext()), TopicDetail.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopicDetail>() {
                    @Override
                    public void accept(TopicDetail topicDetail) {
                        // meta is replaced before setHasMorePages reads it. When page equals pages,
                        // false is passed.
                        TopicDetailFragment2.this.meta = topicDetail.meta;
                        TopicDetailFragment2.this.setHasMorePages(TopicDetailFragment2.this.meta.page < TopicDetailFragment2.this.meta.pages);

                        adapter.setData(topicDetail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors only log and show a toast. The completion Action does not run
                        // after an error, so setLoaderIdle is not called on this path.
                        Log.e(tag, "refresh: ", throwable);
                        Toast.makeText(getContext(), R.string.toast_load_error, Toast.LENGTH_SHORT).show();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        TopicDetailFragment2.this.setLoaderIdle(true);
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
        disposable = WallpaperUtils2.fetchTyped(WallpaperUtils2.topicWallpapers(topicId, 1, getContext()), TopicDetail.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopicDetail>() {
                    public void accept(TopicDetail t) {
                        TopicDetailFragment2.this.meta = t.meta;
                        TopicDetailFragment2.this.setHasMorePages(TopicDetailFragment2.this.meta.page < TopicDetailFragment2.this.meta.pages);

                        // The new TopicDetail replaces the old one outright rather than being
                        // merged into it.
                        adapter.topicDetail = t;
                        // Both counters are reset together with the new data, to -1 and 0, before
                        // postRefreshMessage.
                        adapter.lastLoadedIndex = -1;
                        adapter.insertStart = 0;
                        adapter.postRefreshMessage();
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable t) {
                        Log.e(TopicDetailFragment2.this.tag, "refresh: ", t);
                        Toast.makeText(TopicDetailFragment2.this.getContext(), R.string.toast_load_error, Toast.LENGTH_SHORT).show();
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        setLoaderIdle(true);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // The request is disposed when the view goes away, because its callbacks write into the
        // adapter that the next onCreateView replaces with a new one.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposable = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so recyclerView and adapter already exist
        // when loading starts.
        startFirstLoad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when no arguments were set. The fragment must therefore be
        // created with a Bundle that holds the topic id under "id".
        this.topicId = getArguments().getString("id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_topic_detail, container, false);
        recyclerView = rootView.findViewById(R.id.listview);

        // The 3 passed here matches the span count of the layout manager set below.
        adapter = new TopicDetailAdapter(getContext(), 3, "YOUR_AD_PLACEMENT_ID");
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new FixedGridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new TopicItemDecoration(this));
        return rootView;
    }
}
