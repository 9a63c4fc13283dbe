/*
 * Confirm handler for the video delete dialog. It removes the adapter's selected items, leaves
 * edit mode, then closes the dialog that held the button.
 */
package app.local;

import android.view.View;

public class VideoDeleteConfirmListener implements View.OnClickListener {
    public final VideoFragment fragment;

    public VideoDeleteConfirmListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.adapter.deleteSelected();
        fragment.exitEditMode();
        fragment.deleteDialog.dismiss();
    }
}
