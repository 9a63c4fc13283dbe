package game.sdk.core.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Centres each item of a grid, itemWidth wide, in its column: equal gaps left and right.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int itemWidth;

    public SpacingDecoration(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight())
                / ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        outRect.left = outRect.right = Math.max(0, (column - itemWidth) / 2);
    }
}
