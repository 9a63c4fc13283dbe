/*
 * Gives each wallpaper grid cell a left and top gap the size of the search_result_item_space
 * dimension, read from resources each time a cell is laid out.
 */
package app.local;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;

public class WallpaperSpacingDecoration extends RecyclerView.ItemDecoration {
    public final WallpaperFragment fragment;

    public WallpaperSpacingDecoration(WallpaperFragment wallpaperFragment) {
        this.fragment = wallpaperFragment;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The super call zeroes all four offsets first, so the right and bottom offsets stay zero.
        super.getItemOffsets(outRect, view, parent, state);
        Resources resources = view.getContext().getResources();
        // getDimension returns pixels as a float and the cast truncates, e.g. 10.5 becomes 10.
        int space = (int) resources.getDimension(R.dimen.search_result_item_space);
        outRect.left = outRect.top = space;
    }
}
