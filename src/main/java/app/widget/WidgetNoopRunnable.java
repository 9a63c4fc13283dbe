/*
 * An RxJava Action holding the widget detail activity whose run does nothing, so passing it adds
 * no behavior.
 */
package app.widget;

import com.jalmelio.mxwallpaper.widget.WidgetDetailActivity;

import io.reactivex.functions.Action;

public class WidgetNoopRunnable implements Action {

    public final WidgetDetailActivity activity;

    public WidgetNoopRunnable(WidgetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

    }
}
