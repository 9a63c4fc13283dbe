/*
 * Cancel handler for the video delete dialog: it only dismisses the fragment's current
 * deleteDialog and leaves the selection and edit mode as they are.
 */
package app.local;

import android.view.View;

public class VideoDeleteCancelListener implements View.OnClickListener {
    public final VideoFragment fragment;

    public VideoDeleteCancelListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.deleteDialog.dismiss();
    }
}
