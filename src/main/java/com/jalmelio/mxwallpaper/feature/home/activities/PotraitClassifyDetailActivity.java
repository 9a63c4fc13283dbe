package com.jalmelio.mxwallpaper.feature.home.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppHelper;

import app.paging.widget.loader.PageLoader;

import app.wallpaper.util.WallpaperUtils2;
import classify.detail.adapter.PotraitDetailAdapter;
import classify.detail.callbacks.ClassifyDetailLoadConsumer;
import classify.detail.callbacks.ClassifyDetailErrorConsumer;
import classify.detail.callbacks.ClassifyDetailRefreshRunnable;
import classify.detail.callbacks.ClassifyDetailAppendConsumer;
import classify.detail.callbacks.ClassifyDetailLogConsumer;
import classify.detail.callbacks.ClassifyDetailRetryRunnable;
import app.util.DeviceInfo;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.SwipeBackActivity;
import com.jalmelio.mxwallpaper.feature.home.fragment.FixedGridLayoutManager;
import com.jalmelio.mxwallpaper.feature.home.pojo.Meta;
import com.jalmelio.mxwallpaper.feature.home.pojo.PotraitPage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Three-column grid for one category. Pages arrive through the PageLoader refresh and load-more
 * callbacks.
 */
public class PotraitClassifyDetailActivity extends SwipeBackActivity implements View.OnClickListener, PageLoader.Listener {

    public String title;
    public String categoryId;
    public ImageView backView;
    public TextView titleView;
    public RecyclerView recyclerView;
    public PotraitDetailAdapter adapter;
    public PageLoader pageLoader;
    public Meta meta;
    /**
     * Only one page request is kept. Both callbacks dispose the running one before starting
     * another, so a late result from an older request never reaches the consumers.
     */
    public Disposable pageRequest;

    public boolean loadMoreEnabled = true;

    @Override
    public void onReload(PageLoader pageLoader) {
        if (pageRequest != null && !pageRequest.isDisposed()) {
            pageRequest.dispose();
        }
        pageRequest = null;
        pageRequest = WallpaperUtils2.fetchTyped(WallpaperUtils2.avatarCategoryList(categoryId, 1, this), PotraitPage.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClassifyDetailLoadConsumer(this)
                        , new ClassifyDetailErrorConsumer(this),
                        new ClassifyDetailRefreshRunnable(this)
                );

    }

    @Override
    public void onLoadMore(PageLoader pageLoader) {
        if (pageRequest != null && !pageRequest.isDisposed()) {
            pageRequest.dispose();
        }
        pageRequest = null;
        // The next page follows the last received meta. For example, meta.page 3 requests page 4.
        // Before any meta arrives, page 1 is requested.
        int nextPage = meta != null ? meta.page + 1 : 1;
        pageRequest = WallpaperUtils2.fetchTyped(WallpaperUtils2.avatarCategoryList(categoryId, nextPage, this), PotraitPage.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClassifyDetailAppendConsumer(this)
                        , new ClassifyDetailLogConsumer(this),
                        new ClassifyDetailRetryRunnable(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_potrait_classify_detail);
        backView = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.listview);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        categoryId = intent.getStringExtra("id");
        intent.getStringExtra("first");
        titleView.setText(title);
        backView.setOnClickListener(this);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3));
        recyclerView.setLayoutManager(new FixedGridLayoutManager(this, 3));
        Resources resources = getResources();
        // Square item size for the three columns, derived from the screen width and the border dimensions
        int mItemLeft = (int) (AppHelper.dimensionOffset(resources, R.dimen.main_classify_item_border_top2, 4,
                AppHelper.dimensionOffset(resources, R.dimen.main_classify_item_border_top, 2.0F, DeviceInfo.init(this).screenWidth)) / 3);
        // Width and height get the same value, so every cell is square.
        adapter = new PotraitDetailAdapter(mItemLeft, mItemLeft);
        recyclerView.setAdapter(adapter);
        adapter.sourceTag = title;
        pageLoader = PageLoader.attach(recyclerView, false, true);
        pageLoader.listener = this;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down. The
                // loading check keeps repeated scroll events from starting a new load while one is
                // still running.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!pageLoader.loading) {
                        pageLoader.loadMore();
                    }
                }
            }
        });
        pageLoader.setHidden(!loadMoreEnabled);
        // Starts the first page request once the loader and the scroll trigger are wired up.
        pageLoader.load();
    }

    /**
     * Gives edge cells the outer border gap and inner cells the smaller sub-image gap. Bottom
     * offsets stay 0, because rows are separated by top offsets.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;

        public GridSpacingItemDecoration(int spanCount) {
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            // A view with no adapter position gives -1. In Java, -1 % 3 is -1 and -1 / 3 is 0, so
            // it gets the inner left gap and the border top gap.
            int position = parent.getChildAdapterPosition(view);
            super.getItemOffsets(outRect, view, parent, state);
            Resources r = view.getContext().getResources();
            // First column only, which with 3 spans means positions 0, 3, 6 and so on.
            if (position % spanCount == 0) {
                outRect.left = (int) r.getDimension(R.dimen.main_classify_item_border_gap);
            } else {
                outRect.left = (int) r.getDimension(R.dimen.main_classify_subimage_gap);
            }

            // First row only, which means positions 0 to 2.
            if (position / spanCount == 0) {
                outRect.top = (int) r.getDimension(R.dimen.main_classify_item_border_gap);
            } else {
                outRect.top = (int) r.getDimension(R.dimen.main_classify_subimage_gap);
            }

            // Only the last column (positions 2, 5, 8 and so on) gets a right offset. Elsewhere
            // the next cell's left offset supplies the gap.
            if (position % spanCount == spanCount - 1) {
                outRect.right = (int) r.getDimension(R.dimen.main_classify_item_border_gap);
            } else {
                outRect.right = 0;
            }
            outRect.bottom = 0;
        }
    }
}
