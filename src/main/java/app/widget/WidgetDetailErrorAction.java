package app.widget;

import android.widget.Toast;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.widget.WidgetDetailActivity;

import d.a.r.d_2;

public class WidgetDetailErrorAction implements d_2 {

    public final WidgetDetailActivity activity;

    public WidgetDetailErrorAction(WidgetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        ((Throwable) o).getMessage();
        Toast.makeText(activity, R.string.toast_load_error, Toast.LENGTH_SHORT).show();
    }
}
