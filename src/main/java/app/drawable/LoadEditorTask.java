/*
 * Prepares the widget editor on a worker thread and hands the outcome back on the main thread. It
 * first loads the shared ConfigLoader configuration when it has not been loaded, then prepares
 * theme files, then binds the configuration to the activity's views, logging the time each phase
 * takes. The boolean result and any caught exception are kept in fields, and onPostExecute reports
 * both to the activity.
 */
package app.drawable;

import android.content.Context;
import android.os.AsyncTask;

import com.jalmelio.widget.WidgetEditorActivity;
import com.jalmelio.widget.utils.LogUtils;

import app.widget.parse.ConfigLoader;

public class LoadEditorTask extends AsyncTask<Void, Void, Boolean> {

    public final WidgetEditorActivity activity;
    public Throwable error;

    public LoadEditorTask(WidgetEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        boolean result = false;
        try {
            LogUtils.d("edit", "edit=== start load");

            long startTime = System.currentTimeMillis();
            ConfigLoader configLoader = ConfigLoader.instance;
            Context appContext = activity.getApplicationContext();
            // 配置未加载时先加载配置
            if (configLoader.xmlHandler == null) {
                try {
                    configLoader.loadConfig(appContext.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtils.d("edit", "edit=== load config time = " + (System.currentTimeMillis() - startTime));

            startTime = System.currentTimeMillis();
            result = WidgetEditorActivity.prepareThemeFiles(activity);
            LogUtils.d("edit", "edit=== load data time = " + (System.currentTimeMillis() - startTime));

            WidgetEditorActivity.bindConfigToViews(activity);
        } catch (Exception e) {
            // The exception is kept for onPostExecute to report, and the result is forced to false
            // even if prepareThemeFiles had already succeeded.
            error = e;
            LogUtils.e("edit", "error=" + e);
            result = false;
        }
        return result;
    }

    @Override
    public void onPostExecute(Boolean result) {
        WidgetEditorActivity.onLoadDataCompleted(activity, result, error);
    }

}
