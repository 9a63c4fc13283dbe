/*
 * Cancel handler for the widget delete dialog: it only dismisses LocalFragment's current
 * deleteDialog and leaves the selection as it is.
 */
package app.local;

import android.view.View;

public class WidgetDeleteCancelListener implements View.OnClickListener {
    public final LocalFragment fragment;

    public WidgetDeleteCancelListener(LocalFragment localFragment) {
        this.fragment = localFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.deleteDialog.dismiss();
    }
}
