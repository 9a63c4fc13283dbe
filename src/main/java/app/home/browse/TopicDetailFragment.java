/*
 * Shows a paged three-column grid for one topic, fetching pages through
 * WallpaperUtils2.videoTopicList on an IO thread and applying them on the main thread. onCreate
 * reads the topic id from the "id" argument. onCreateView builds the adapter and spacing, and
 * onActivityCreated starts the base AdListFragment's first load. reloadFirstPage and loadNextPage
 * share meta as the paging cursor and disposable as the only pending request. onDestroyView
 * disposes that request.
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

public class TopicDetailFragment extends AdListFragment {
    public final String tag=TopicDetailFragment.class.getSimpleName();
    /**
     * Null until a page has loaded; loadNextPage then starts from page 1.
     */
    public Meta meta;
    public RecyclerView recyclerView;
    public TopicDetailAdapter adapter;
    /**
     * Each load disposes this before subscribing, so only the newest request can update the
     * adapter.
     */
    public Disposable disposable;
    /**
     * Read from the "id" argument; no factory is shown, so the caller must put that key into the
     * fragment's arguments.
     */
    public String topicId;


    @Override
    public View getPagedListView() {
        // Null before onCreateView runs.
        return recyclerView;
    }

    @Override
    public void loadNextPage() {
        if (disposable!=null&&!disposable.isDisposed())
            disposable.dispose();
        disposable=null;
        // One past the last loaded page, or 1 with no meta; after page 1 it fetches page 2.
        int page=meta==null?1:meta.page+1;
        disposable= WallpaperUtils2.fetchTyped2(WallpaperUtils2.videoTopicList(topicId,page,getContext()
        ), TopicDetail.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TopicDetail>() {
            @Override
            public void accept(TopicDetail topicDetail) {
                meta=topicDetail.meta;
                // Paging stops once page reaches pages, for example page 6 of 6.
                setHasMorePages(meta.page<meta.pages);
                // Appends through setData, while reloadFirstPage swaps the adapter fields instead.
                adapter.setData( topicDetail);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(tag, "refresh: ",throwable);
                // Both load methods show the same toast on failure, unlike the classify fragments,
                // where a failed next page is only logged.
                Toast.makeText(getContext(), R.string.toast_load_error, Toast.LENGTH_SHORT).show();
            }
        },new Action() {
            @Override
            public void run() {
                setLoaderIdle(true);
            }
        });
    }

    @Override
    public void reloadFirstPage() {
        if (disposable!=null&&!disposable.isDisposed())
            disposable.dispose();
        disposable=null;
        disposable= WallpaperUtils2.fetchTyped2(WallpaperUtils2.videoTopicList(topicId,1,getContext()
        ), TopicDetail.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TopicDetail>() {
            @Override
            public void accept(TopicDetail topicDetail) {
                meta=topicDetail.meta;
                setHasMorePages(meta.page<meta.pages);
                // replace the data and reset the adapter's position state
                adapter.topicDetail=topicDetail;
                adapter.lastLoadedIndex=-1;
                adapter.insertStart=0;
                // Posted only after topicDetail and both counters are set.
                adapter.postRefreshMessage();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(tag, "refresh: ",throwable);
                Toast.makeText(getContext(), R.string.toast_load_error, Toast.LENGTH_SHORT).show();
            }
        },new Action() {
            @Override
            public void run() {
                setLoaderIdle(true);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view and adapter exist by now because onCreateView has already run.
        startFirstLoad();
    }

    @Override
    public void onDestroyView() {
        // Keeps callbacks from reaching the adapter after the view is torn down.
        if (disposable!=null&&!disposable.isDisposed())
            disposable.dispose();
        disposable=null;
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg=getArguments();
        // With no arguments set, getArguments returns null and this throws.
        topicId=arg.getString("id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_topic_detail,container,false);
        recyclerView=view.findViewById(R.id.listview);
        // Three columns, matching the FixedGridLayoutManager span below.
        adapter=new TopicDetailAdapter(getContext(),3, "YOUR_AD_PLACEMENT_ID");
        recyclerView.setAdapter(adapter);
        FixedGridLayoutManager layoutManager = new FixedGridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing puts one gap on each cell's left and top.
        recyclerView.addItemDecoration(new TopicDetailItemDecoration(this));
        return view;
    }


}
