/*
 * Spaces cells in the video search result grid by giving each one a left and top margin of the
 * search_result_item_space dimension.
 */
package app.search.ui.result;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;

public class VideoResultItemDecoration extends RecyclerView.ItemDecoration {
    public final VideoSearchFragment fragment;

    public VideoResultItemDecoration(VideoSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Resources resources = view.getContext().getResources();
        // Right and bottom keep the zero set by the base call. The pixel float from getDimension
        // is truncated, so 10.5 becomes 10.
        outRect.left = outRect.top = ((int) resources.getDimension(R.dimen.search_result_item_space));
    }
}
