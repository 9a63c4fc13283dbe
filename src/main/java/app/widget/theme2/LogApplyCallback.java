/*
 * Writes each apply stage to the widget-log tag, including the failure's full stack trace, and
 * ignores the resolver passed to its constructor.
 */
package app.widget.theme2;

import android.util.Log;

import com.jalmelio.widget.utils.LogUtils;

public class LogApplyCallback implements WidgetThemeApplier.ApplyCallback {

    public LogApplyCallback(final ThemeTypeResolver rid) {
    }

    @Override
    public void onSuccess() {
        LogUtils.i("widget-log", "apply onSuc");
    }

    @Override
    public void onStart() {
        LogUtils.i("widget-log", "apply onStart");
    }

    @Override
    public void onFailed(Throwable e) {
        LogUtils.i("widget-log", "apply onFailed e=" + Log.getStackTraceString(e));
    }
}
