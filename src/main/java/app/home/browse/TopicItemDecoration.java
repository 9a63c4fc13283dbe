/*
 * Gives every cell of the topic grid the same left and top spacing, search_result_item_space,
 * whatever its position. The right and bottom offsets stay at the zero values the superclass call
 * sets first, so the spacing between cells comes only from each cell's own left and top insets.
 */
package app.home.browse;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;

public class TopicItemDecoration extends RecyclerView.ItemDecoration {
    public final TopicDetailFragment2 fragment;

    public TopicItemDecoration(TopicDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Resources resources = view.getContext().getResources();
        outRect.left = (int) resources.getDimension(R.dimen.search_result_item_space);
        outRect.top = (int) resources.getDimension(R.dimen.search_result_item_space);
    }
}
