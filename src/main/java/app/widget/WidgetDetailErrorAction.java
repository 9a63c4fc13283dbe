/*
 * An RxJava error consumer for the widget detail screen that shows a short load-error toast on the
 * activity for whatever failure it receives.
 */
package app.widget;

import android.widget.Toast;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.widget.WidgetDetailActivity;

import io.reactivex.functions.Consumer;

public class WidgetDetailErrorAction implements Consumer {

    public final WidgetDetailActivity activity;

    public WidgetDetailErrorAction(WidgetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        ((Throwable) o).getMessage();
        // The toast is shown no matter what the error is.
        Toast.makeText(activity, R.string.toast_load_error, Toast.LENGTH_SHORT).show();
    }
}
