/*
 * Click handler that keeps the editor activity it was built with and, on any click, passes that
 * activity to WidgetEditorActivity.openMoreTheme.
 */
package app.drawable;

import android.view.View;

import com.jalmelio.widget.WidgetEditorActivity;

public class EditorClickListener implements View.OnClickListener {

    public final WidgetEditorActivity activity;

    public EditorClickListener(WidgetEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WidgetEditorActivity.openMoreTheme(activity);
    }
}
