/*
 * Puts an 8 dp gap on the left and top of each hot tag cell, converted to pixels for the current
 * device.
 */
package app.search.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DeviceInfo;

import com.jalmelio.mxwallpaper.feature.search.HotTagsView;

public class HotTagsItemDecoration extends RecyclerView.ItemDecoration {
    public final HotTagsView hotTagsView;

    public HotTagsItemDecoration(HotTagsView hotTagsView) {
        this.hotTagsView = hotTagsView;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Right and bottom keep the zero from the base call, and the converted pixel value is
        // truncated to an int.
        outRect.left = outRect.top = (int) DeviceInfo.dpToPx(view.getContext(), 8f);
    }

}
