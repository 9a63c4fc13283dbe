package app.effect.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;

import finger.effect.category.EffectPageFragment;
import app.util.IndicatorUtils;

/**
 * Subclasses must also be EffectPageFragment.LoadMoreListener, because this is cast to it when
 * more items are needed.
 */
public abstract class ScrollPagingListener extends RecyclerView.OnScrollListener {
    /**
     * how many items before the end of list will trigger a "load more"
     */
    public int threshold ;

    /**
     * whether the last scroll went down
     */
    public boolean scrollingDown = false ;

    public ScrollPagingListener(int threshold ) {
        this.threshold = threshold ;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The RecyclerView must use a LinearLayoutManager, or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        int lastVisibleItemPosition = 0;

        // only check once the list has come to rest
        if( newState == RecyclerView.SCROLL_STATE_IDLE ) {
            // This is -1 when no item is fully visible, which makes the remaining count exceed the
            // total.
            lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        }
        else {
            return;
        }

        final int itemTotalCount = layoutManager.getItemCount();

        // do nothing while more items than the threshold remain after the last fully visible one
        int lastAndCount = itemTotalCount - lastVisibleItemPosition;
        // With 20 items, the last fully visible at 17 and threshold 3: 20 - 17 = 3, which is not
        // above 3, so loading goes ahead.
        if(lastAndCount > threshold) {
            return;
        }

        // if scrolling down, load the next page or tell the user the network is missing
        if( scrollingDown ) {
            EffectPageFragment fragment = ((EffectPageFragment.LoadMoreListener) this).fragment;
            String categoryId = fragment.tab;
            fragment.adapter.getItemCount();
            if (IndicatorUtils.isNetworkAvailable(fragment.requireContext())) {
                fragment.loadMore();
            } else {
                IndicatorUtils.showToast(fragment.requireContext(), fragment.requireContext().getString(R.string.net_error_tip));
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only the latest scroll step counts, and a zero dy counts as not downward.
        scrollingDown = (dy > 0);
    }
}
