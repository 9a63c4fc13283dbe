/*
 * Confirm handler for the widget delete dialog. It deletes the adapter's selected items, calls
 * exitEditMode on LocalFragment, then dismisses the dialog.
 */
package app.local;

import android.view.View;

public class WidgetDeleteConfirmListener implements View.OnClickListener {
    public final LocalFragment fragment;

    public WidgetDeleteConfirmListener(LocalFragment localFragment) {
        this.fragment = localFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.adapter.deleteSelected();
        fragment.exitEditMode();
        fragment.deleteDialog.dismiss();
    }
}
