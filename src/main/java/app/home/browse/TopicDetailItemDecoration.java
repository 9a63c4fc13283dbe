/*
 * Spaces items in the topic grid by giving each item view one fixed gap on its left and top, read
 * from a dimension resource.
 */
package app.home.browse;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;

public class TopicDetailItemDecoration extends RecyclerView.ItemDecoration{
    public final TopicDetailFragment fragment;

    public TopicDetailItemDecoration(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Resources resources = view.getContext().getResources();

        // getDimension gives a float pixel size; the cast truncates it, so 8.6 becomes 8.
        int space = (int) resources.getDimension(R.dimen.search_result_item_space);
        // Right and bottom stay at the zero offsets set by the base call.
        outRect.left=outRect.top=space;
    }
}
