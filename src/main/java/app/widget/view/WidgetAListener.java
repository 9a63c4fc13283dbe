/*
 * Keeps a ViewWidgetA for AppChooseAdapter's app-selection listener role; no callback bodies are
 * defined here.
 */
package app.widget.view;

import com.jalmelio.widget.view.ViewWidgetA;

import widget.editor.adapter.AppChooseAdapter;

public class WidgetAListener implements AppChooseAdapter.OnAppSelectedListener {
    public final ViewWidgetA widget;

    public WidgetAListener(ViewWidgetA widget) {
        this.widget = widget;
    }
}
