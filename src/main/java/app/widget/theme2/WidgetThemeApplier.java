/*
 * Runs a theme apply on an AsyncTask and uses a class-wide flag to refuse a new apply through the
 * two guarded entry points while one is running. applyCurrentTheme and applyThemeFromFile set
 * isApplying under the class lock, or report onFailed if it is already set. Both then hand off to
 * applyThemeAsync. Its background step calls the ThemeApplier, and its completion step reports
 * through ApplyCallback and clears the flag.
 */
package app.widget.theme2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.jalmelio.widget.combined.entity.CfgWidget;
import com.jalmelio.widget.utils.LogUtils;

import java.io.File;

/**
 * 资源包应用器，根据资源包目录解析并应用资源包
 */
public class WidgetThemeApplier {

    /**
     * Application context, so no Activity is held.
     */
    public final Context context;
    /**
     * Static, so every instance shares it; each write happens inside a synchronized
     * (WidgetThemeApplier.class) block.
     */
    public volatile static boolean isApplying = false;

    public WidgetThemeApplier(Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * 重新应用当前资源包（包括默认）
     */
    public void applyCurrentTheme(final ThemeApplier<? extends CfgWidget> themeApplier, final ApplyCallback callback) {
        // Checking and setting under one lock keeps two callers from both seeing false; the one
        // refused gets onFailed at once on its own thread.
        synchronized (WidgetThemeApplier.class) {
            if (isApplying) {
                if (callback != null) {
                    callback.onFailed(new Throwable("applyCurrentTheme has a task running apply"));
                }
                return;
            } else {
                isApplying = true;
            }
        }
        try {
            String savedAppliedWidgetDirPath = themeApplier.getSavedAppliedDirPath(context);
            LogUtils.d("widget-log", "applyCurrentTheme=savedAppliedWidgetDirPath=" + savedAppliedWidgetDirPath);
            // A saved path that is empty or no longer exists falls back to null, which
            // applyThemeAsync applies as the default theme.
            if (!TextUtils.isEmpty(savedAppliedWidgetDirPath)) {
                File themeDir = new File(savedAppliedWidgetDirPath);
                if (themeDir.exists()) {
                    applyThemeAsync(themeApplier, themeDir, callback);
                    return;
                }
            }
            applyThemeAsync(themeApplier, null, callback);
        } catch (final Exception e) {
            synchronized (WidgetThemeApplier.class) {
                isApplying = false;
            }
        }
    }

    /**
     * 应用指定目录的资源包
     *
     * @param themeDir 资源包目录，为 null 时按默认资源包应用
     */
    @SuppressLint("StaticFieldLeak")
    public void applyThemeAsync(final ThemeApplier<? extends CfgWidget> themeApplier, final File themeDir, final ApplyCallback callback) {

        LogUtils.i("widget-log", "applyTheme==themeDir=" + themeDir + ",path=");
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker, so
        // these callbacks reach the caller on the main thread.
        new AsyncTask<Void, Void, Throwable>() {

            @Override
            protected void onPreExecute() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            protected Throwable doInBackground(Void... params) {
                try {
                    // A null themeDir sets the default flag; a false result becomes a Throwable so
                    // onFailed still gets a cause.
                    boolean applyThemeSuc = themeApplier.applyTheme(themeDir == null, themeDir);
                    if (!applyThemeSuc) {
                        return new Throwable("applyTheme error occur");
                    }
                } catch (Exception e) {
                    return e;
                } catch (OutOfMemoryError oom) {
                    return oom;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Throwable e) {
                if (callback != null) {
                    if (e == null) {
                        callback.onSuccess();
                    } else {
                        callback.onFailed(e);
                    }

                }
                // The flag is cleared only after the callback has run.
                synchronized (WidgetThemeApplier.class) {
                    isApplying = false;
                }
            }
        }.execute();
    }

    /**
     * 应用指定的资源包目录，已有任务在应用时直接回调失败
     */
    public void applyThemeFromFile(final ThemeApplier<? extends CfgWidget> themeApplier, final File themeFile, final ApplyCallback callback) {
        // Same guard as applyCurrentTheme, but the given directory is applied with no existence
        // check; a null themeFile applies the default.
        synchronized (WidgetThemeApplier.class) {
            if (isApplying) {
                if (callback != null) {
                    callback.onFailed(new Throwable("applyTheme has a task running apply"));
                }
                return;
            } else {
                isApplying = true;
            }
        }
        try {
            applyThemeAsync(themeApplier, themeFile, callback);
        } catch (final Exception e) {
            synchronized (WidgetThemeApplier.class) {
                isApplying = false;
            }
        }
    }

    /**
     * onStart comes before the background work, then exactly one of onSuccess or onFailed; a
     * refusal because another apply is running calls onFailed without onStart.
     */
    public interface ApplyCallback {
        void onSuccess();

        void onStart();

        void onFailed(Throwable e);
    }
}
