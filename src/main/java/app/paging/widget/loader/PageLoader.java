package app.paging.widget.loader;

import android.view.View;

/**
 * Load-more state of a paged list. load() asks the listener for the first page, loadMore() for the
 * next one when none is running and more remain; setHidden(true) marks the last page as come.
 */
public class PageLoader {
    public View content;
    public boolean pageable;
    public boolean loading;
    public boolean hidden;
    public Listener listener;

    /**
     * refreshable (pull to refresh) is not offered by this loader; pageable turns load-more on.
     */
    public static PageLoader attach(View content, boolean refreshable, boolean pageable) {
        PageLoader loader = new PageLoader();
        loader.content = content;
        loader.pageable = pageable;
        return loader;
    }

    public void load() {
        loading = true;
        if (listener != null) {
            listener.onReload(this);
        }
    }

    public void loadMore() {
        if (hidden || !pageable || loading) {
            return;
        }
        loading = true;
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * true once the running request has ended, so the next page may be asked for.
     */
    public void setActive(boolean active) {
        loading = !active;
    }

    public void loadFinished() {
        loading = false;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public interface Listener {
        void onLoadMore(PageLoader loader);

        void onReload(PageLoader loader);
    }
}
