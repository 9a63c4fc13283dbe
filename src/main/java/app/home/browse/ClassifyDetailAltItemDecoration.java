/*
 * Spaces items in the alternate classify grid by putting one fixed gap on the left and top of each
 * item view.
 */
package app.home.browse;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;

public class ClassifyDetailAltItemDecoration extends RecyclerView.ItemDecoration {
    public final ClassifyDetailAltFragment fragment;

    public ClassifyDetailAltItemDecoration(ClassifyDetailAltFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        Resources resources = view.getContext().getResources();

        // getDimension returns pixels as a float and the cast truncates it, so 10.5 becomes 10.
        int space = (int) resources.getDimension(R.dimen.search_result_item_space);
        // Right and bottom keep the zero offsets from the base call, so all spacing comes from
        // each item's left and top.
        outRect.left=outRect.top=space;
    }
}
