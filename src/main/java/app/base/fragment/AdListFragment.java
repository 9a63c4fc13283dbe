package app.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.widget.loader.PageLoader;

/**
 * adHelper is created in onActivityCreated and is null before then. For that reason the setters
 * below do nothing when it is missing.
 */
public abstract class AdListFragment extends RxFragment {
    public PageLoader adHelper;

    /**
     * Kept so that visibility set before the helper exists is applied once it is attached.
     */
    public boolean visible = true;

    public void setAdActive(boolean active) {
        if (adHelper == null) {
            return;
        }
        adHelper.setActive(active);
    }

    public void setUserVisible(boolean visible) {
        this.visible = visible;
        if (adHelper == null) {
            return;
        }
        adHelper.setHidden(!visible);
    }

    public void finishLoading() {
        if (adHelper != null) {
            adHelper.loadFinished();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View content = this.getPagedListView();
        PageLoader helper = PageLoader.attach(content,false,true);
        helper.listener = new PageLoader.Listener() {
            @Override
            public void onLoadMore(PageLoader loader) {
                AdListFragment.this.loadNextPage();
            }

            @Override
            public void onReload(PageLoader loader) {
                AdListFragment.this.reloadFirstPage();
            }
        };
        adHelper = helper;
        if(content instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) content;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView scrolledView, int dx, int dy) {
                    super.onScrolled(scrolledView, dx, dy);
                    // reached the bottom of the list: request the next page
                    if (!recyclerView.canScrollVertically(1)) {
                        if (!adHelper.loading) {
                            adHelper.loadMore();
                        }
                    }
                }
            });
        }
        // Applies any visibility that was set before adHelper existed.
        adHelper.setHidden(!visible);
    }

    /**
     * Starts the first load through the page loader, which calls reloadFirstPage.
     */
    public void startFirstLoad() {
        adHelper.load();
    }

    /** The paged list view. */
    public abstract View getPagedListView();

    /** Loads page 1 again, replacing the list. */
    public abstract void reloadFirstPage();

    /** Loads the next page. */
    public abstract void loadNextPage();
}
