/*
 * Shows a paged three-column grid for one classify entry, with pages built by
 * WallpaperUtils2.videoCategoryList and fetched on an IO thread, then applied on the main thread.
 * The arguments go from newInstance to onCreate, then into the adapter in onCreateView.
 * onActivityCreated starts the base AdListFragment's first load. reloadFirstPage and loadNextPage
 * share meta as the page cursor and disposable as the only live request. onDestroyView disposes
 * that request.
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
import com.jalmelio.mxwallpaper.feature.home.pojo.ClassifyDetail;
import com.jalmelio.mxwallpaper.feature.home.pojo.Meta;

import app.base.fragment.AdListFragment;
import app.wallpaper.util.WallpaperUtils2;
import classify.detail.adapter.ClassifyDetailAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ClassifyDetailFragment extends AdListFragment {
    public final String tag=ClassifyDetailAltFragment.class.getSimpleName();
    /**
     * Holds the meta of the last response; null means nothing has loaded yet.
     */
    public Meta meta;
    public RecyclerView recyclerView;
    public ClassifyDetailAdapter adapter;
    /**
     * At most one request is live; each load disposes the old one first so stale results are
     * dropped.
     */
    public Disposable disposable;
    public String classifyId;
    public String classifyType;
    public String firstFilter;
    public String secondFilter;


    /**
     * Puts id, type and both filters into arguments under "id", "type", "first" and "second",
     * which onCreate expects to find.
     */
    public static ClassifyDetailFragment newInstance(String id, String type,String firstFilter,String secondFilter){
        ClassifyDetailFragment fragment=new ClassifyDetailFragment();
        Bundle args=new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        args.putString("first",firstFilter);
        args.putString("second",secondFilter);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View getPagedListView() {
        // Stays null until onCreateView assigns it.
        return recyclerView;
    }

    @Override
    public void loadNextPage() {
        if (disposable!=null&&!disposable.isDisposed())
            disposable.dispose();
        disposable=null;
        // The next page is one past the last loaded page, or 1 when meta is null; after page 4 it
        // requests page 5.
        int page=meta==null?1:meta.page+1;
        disposable= WallpaperUtils2.fetchTyped2(WallpaperUtils2.videoCategoryList(classifyId,classifyType,page,getContext()
        ), ClassifyDetail.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ClassifyDetail>() {
            @Override
            public void accept(ClassifyDetail classifyDetail) {
                meta=classifyDetail.meta;
                // Paging continues only while page is below pages; with page 5 and pages 5 the
                // base class stops asking.
                setHasMorePages(meta.page<meta.pages);
                // Later pages go through setData rather than the direct field reset used on
                // reload.
                adapter.setData( classifyDetail);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors are only logged here, with no toast, unlike reloadFirstPage.
                Log.e(tag, "accept: ",throwable);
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
        disposable= WallpaperUtils2.fetchTyped2(WallpaperUtils2.videoCategoryList(classifyId,classifyType,1,getContext()
        ), ClassifyDetail.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ClassifyDetail>() {
            @Override
            public void accept(ClassifyDetail classifyDetail) {
                meta=classifyDetail.meta;
                setHasMorePages(meta.page<meta.pages);
                // replace the data and reset the adapter's position state
                adapter.data=classifyDetail;
                adapter.loadedIndex=-1;
                adapter.previousCount=0;
                // Runs last, once data and the reset counters are in place.
                adapter.postRefreshMessage();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(tag, "accept: ",throwable);
                // Tells the user that the first page failed, besides logging it.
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
    public void onDestroyView() {
        // Drops the pending request so no callback touches the adapter once the view is destroyed.
        if (disposable!=null&&!disposable.isDisposed())
            disposable.dispose();
        disposable=null;
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the list and adapter already exist when loading begins.
        startFirstLoad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg=getArguments();
        // Needs the arguments from newInstance; without them getArguments is null and this throws.
        classifyId=arg.getString("id");
        classifyType=arg.getString("type");
        firstFilter=arg.getString("first");
        secondFilter=arg.getString("second");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_classify_detail,container,false);
        recyclerView=view.findViewById(R.id.listview);
        // Uses the filters that onCreate read, which runs before onCreateView.
        adapter=new ClassifyDetailAdapter(getContext(),3, "YOUR_AD_PLACEMENT_ID",firstFilter,secondFilter);
        recyclerView.setAdapter(adapter);
        FixedGridLayoutManager layoutManager = new FixedGridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        // Item spacing comes from ClassifyDetailItemDecoration, which offsets each cell on its
        // left and top.
        recyclerView.addItemDecoration(new ClassifyDetailItemDecoration(this));
        return view;
    }


}
