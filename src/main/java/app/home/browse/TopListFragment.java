/*
 * Shows a paged three-column grid of TopList pages fetched through WallpaperUtils2.newestVideos on
 * an IO thread and applied on the main thread. onCreateView inflates the layout once and caches it
 * in rootView. Later calls reattach that cached view without reloading, so reloadFirstPage runs
 * only on first inflation. The two load methods share meta as the page cursor and disposable as
 * the single pending request. cancelPendingRequest clears that request before every load and in
 * onDestroy. TopListGridDecoration gives edge cells a border gap and inner cells a sub-image gap.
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
import app.helper.AppHelper;
import app.util.DeviceInfo;
import app.wallpaper.util.WallpaperUtils2;
import classify.detail.adapter.TopListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TopListFragment extends AdListFragment {
    public final String tag= TopListFragment2.class.getSimpleName();
    public TopListAdapter adapter;
    public Meta meta;
    public RecyclerView recyclerView;
    public Disposable disposable;
    /**
     * Inflated once and kept for the fragment's lifetime, so the list, adapter and loaded data
     * survive view recreation.
     */
    public View rootView ;


    /**
     * Both load paths call this, for an empty response as well as a thrown error.
     */
    public static void showLoadError(TopListFragment fragment) {
        Toast.makeText(fragment.getContext(), R.string.toast_load_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View getPagedListView() {
        return recyclerView;
    }

    @Override
    public void loadNextPage() {
        cancelPendingRequest();
        // Page 1 when nothing is loaded yet, otherwise one past meta.page; page 2 loaded means
        // page 3 is requested.
        int page=meta==null?1:meta.page+1;
        disposable= WallpaperUtils2.fetchTyped2(WallpaperUtils2.newestVideos(page,getContext()
        ), TopList.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TopList>() {
            @Override
            public void accept(TopList o) {
                // A response that is null or has a null list counts as a failure, leaving meta and
                // the adapter as they were.
                if (o!=null&&o.list!=null){
                    meta=o.meta;
                    setHasMorePages(meta.page<meta.pages);
                    adapter.setData( o);
                }else{
                    showLoadError(TopListFragment.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(tag, "accept: ",throwable);
                // Unlike the other fragments, the failure path here also calls setLoaderIdle(true).
                setLoaderIdle(true);
                showLoadError(TopListFragment.this);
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
        // Dropping the previous request first keeps an older page from arriving after this
        // reload's data.
        cancelPendingRequest();
        disposable= WallpaperUtils2.fetchTyped2(WallpaperUtils2.newestVideos(1,getContext()
        ), TopList.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TopList>() {
            @Override
            public void accept(TopList o) {
                if (o!=null&&o.list!=null){
                    meta=o.meta;
                    setHasMorePages(meta.page<meta.pages);
                    // replace the data and reset the adapter's position state
                    adapter.topList=o;
                    adapter.lastLoadedIndex=-1;
                    adapter.insertStart=0;
                    // Redraws the whole list from the replaced topList and the reset counters.
                    adapter.notifyDataSetChanged();
                    adapter.handler.sendEmptyMessage(100);
                }else{
                    showLoadError(TopListFragment.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Log.e(tag, "accept: ",throwable);
                // The first-page error path shows a toast as well as logging.
                showLoadError(TopListFragment.this);
            }
        },new Action() {
            @Override
            public void run() {
                setLoaderIdle(true);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base result is ignored; this method always returns its own rootView.
        super.onCreateView(inflater, container, savedInstanceState);

        // A view can have only one parent, and adding one that still has a parent throws, so the
        // cached view is detached from its old container before it is returned again.
        if (rootView!=null){
            ViewGroup vp = (ViewGroup)rootView.getParent();
            if (vp!=null){
                vp.removeView(rootView);
            }
            return rootView;
        }
        rootView=inflater.inflate(R.layout.fragment_top,container,false);
        recyclerView=rootView.findViewById(R.id.listview);
        // The decoration's span count of 3 matches the layout manager's columns.
        recyclerView.addItemDecoration(new TopListGridDecoration(3));
        FixedGridLayoutManager layoutManager = new FixedGridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        Resources res = getResources();
        // Cell width: nested AppHelper.dimensionOffset results starting from the screen width,
        // divided across 3 columns and truncated to int.
        int decorationWidth = (int) (AppHelper.dimensionOffset(res,R.dimen.main_classify_item_border_top2,4, AppHelper.dimensionOffset(res,R.dimen.main_classify_item_border_top,2f, DeviceInfo.init(getContext()).screenWidth))/3);
        // Height keeps a 16:9 portrait ratio, so a width of 300 gives 300 × 16/9 = 533.3, cast to
        // 533.
        adapter=new TopListAdapter(getContext(),decorationWidth,(int)(decorationWidth*(16/9f)), "YOUR_AD_PLACEMENT_ID");
        recyclerView.setAdapter(adapter);
        // Loads directly rather than through startFirstLoad, and only on the first inflation,
        // since the reuse branch returns earlier.
        reloadFirstPage();
        return rootView;
    }

    /**
     * Disposes a live request and clears the field; with nothing pending it only sets the field to
     * null.
     */
    public final void cancelPendingRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Override
    public void onDestroy() {
        // The request is cancelled in onDestroy rather than onDestroyView, so it can still
        // complete into the cached view and adapter while they are detached.
        cancelPendingRequest();
        super.onDestroy();
    }

    /**
     * Sets each cell's offsets from its adapter position: border gaps on the outer edges and
     * sub-image gaps between cells.
     */
    public static class TopListGridDecoration extends RecyclerView.ItemDecoration{

        public int spanCount;

        public TopListGridDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            super.getItemOffsets(outRect, view, parent, state);
            Resources resources = view.getContext().getResources();
            // Column is position % spanCount; with 3 columns, positions 0, 3 and 6 get the border
            // gap on the left.
            if (position%spanCount==0){
                outRect.left=(int) resources.getDimension(R.dimen.main_classify_item_border_gap);
            }else{
                outRect.left=(int) resources.getDimension(R.dimen.main_classify_subimage_gap);
            }
            // Row is position / spanCount, so positions 0 to 2 get the border gap on top; position
            // 4 is column 1, row 1, and gets sub-image gaps on both sides.
            if (position/spanCount==0){
                outRect.top=(int) resources.getDimension(R.dimen.main_classify_item_border_gap);
            }else{
                outRect.top=(int) resources.getDimension(R.dimen.main_classify_subimage_gap);
            }
            if (position%spanCount==position-1){
                outRect.right=(int)resources.getDimension(R.dimen.main_classify_item_border_gap);
            }else{
                outRect.right=0;
            }
            // No cell gets a bottom offset.
            outRect.bottom=0;
        }
    }
}
