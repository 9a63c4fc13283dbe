/*
 * Runs ConfigLoader.loadConfig on an AsyncTask background thread and returns no result; the parsed
 * nodes are reached afterwards through the loader's xmlHandler.
 */
package app.widget.parse;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jalmelio.widget.utils.LogUtils;

/**
 * 应用节点配置加载异步任务
 */
public class ThemeLoadTask extends AsyncTask<Void, Void, Void> {
    public final ConfigLoader configLoader;
    public final Context context;
    /**
     * 构造函数
     *
     * @param configLoader 配置加载器
     * @param context      上下文
     */
    public ThemeLoadTask(ConfigLoader configLoader, Context context) {
        // The loader is passed in rather than taken from ConfigLoader.instance, so any instance
        // can be filled.
        this.configLoader = configLoader;
        this.context = context;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            configLoader.loadConfig(context);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("widget-log", "error=" + Log.getStackTraceString(e));
        }
        return null;
    }
}
