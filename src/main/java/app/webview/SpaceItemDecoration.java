package app.webview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space right of and below each item of a list or grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int horizontal;
    public final int vertical;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, horizontal, vertical);
    }
}
