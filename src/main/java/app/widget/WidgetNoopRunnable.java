package app.widget;

import com.jalmelio.mxwallpaper.widget.WidgetDetailActivity;

import d.a.r.a_2;

public class WidgetNoopRunnable implements a_2 {

    public final WidgetDetailActivity activity;

    public WidgetNoopRunnable(WidgetDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing; the held activity is never read here.
     */
    @Override
    public void run() {

    }
}
