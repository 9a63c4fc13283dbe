package app.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.widget.loader.PageLoader;

/**
 * pageLoader is created in onActivityCreated and is null before then. For that reason the setters
 * below do nothing when it is missing.
 */
public abstract class AdListFragment extends RxFragment {
    public PageLoader pageLoader;

    /**
     * Kept so that a value set before the loader exists is applied once it is attached.
     */
    public boolean hasMorePages = true;

    public void setLoaderIdle(boolean idle) {
        if (pageLoader == null) {
            return;
        }
        pageLoader.setActive(idle);
    }

    public void setHasMorePages(boolean hasMorePages) {
        this.hasMorePages = hasMorePages;
        if (pageLoader == null) {
            return;
        }
        pageLoader.setHidden(!hasMorePages);
    }

    public void finishLoading() {
        if (pageLoader != null) {
            pageLoader.loadFinished();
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
        pageLoader = helper;
        if(content instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) content;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView scrolledView, int dx, int dy) {
                    super.onScrolled(scrolledView, dx, dy);
                    // reached the bottom of the list: request the next page
                    if (!recyclerView.canScrollVertically(1)) {
                        if (!pageLoader.loading) {
                            pageLoader.loadMore();
                        }
                    }
                }
            });
        }
        // Applies any value that was set before pageLoader existed.
        pageLoader.setHidden(!hasMorePages);
    }

    /**
     * Starts the first load through the page loader, which calls reloadFirstPage.
     */
    public void startFirstLoad() {
        pageLoader.load();
    }

    /** The paged list view. */
    public abstract View getPagedListView();

    /** Loads page 1 again, replacing the list. */
    public abstract void reloadFirstPage();

    /** Loads the next page. */
    public abstract void loadNextPage();
}
