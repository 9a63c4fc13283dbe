/*
 * Static entry point that wraps caller data in ReportEvent objects and queues them on the
 * ReportManager singleton, where a worker thread processes them later. The static scope and
 * enabled flags are read by the manager when it flushes and routes events. reportQueryString
 * parses a query string into ContentValues and then delegates to report.
 */
package galralor.api;

import android.content.ContentValues;
import android.text.TextUtils;

import galralor.core.ReportManager;
import galralor.core.ValueCache;
import galralor.api.model.ReportEvent;
import galralor.api.model.ReportScope;
import galralor.api.model.ReportState;

public class Reporter {

    /**
     * ReportManager.flush reads this, and only the All scope lets the batch file be sent.
     */
    public static ReportScope scope = ReportScope.All;
    /**
     * When false, the manager stamps type 3 events but sends nothing for them.
     */
    public static boolean enabled = true;
    public static boolean debug = false;

    /**
     * 获取当前的上报状态。
     *
     * @return 当前的上报状态
     */
    public static ReportState getState() {
        return ReportManager.getInstance().state;
    }

    /**
     * 添加公共参数。
     *
     * @param values 待添加的参数
     */
    public static void addCommonValues(ContentValues values) {
        if (values == null) return;
        ValueCache.getInstance().values.putAll(values);
    }

    public static String getAppKey() {
        return null;
    }
    public static int getVersion(){
        return 7;
    }

    public static void report(String tableName, ContentValues values, boolean quick) {
        ReportManager manager = ReportManager.getInstance();
        // A CLOSED state drops the event before it is queued. Other states are handled by the
        // manager when it consumes the event.
        if (manager.state == ReportState.CLOSED) return;
        ReportEvent event = new ReportEvent();
        if (quick) {
            event.type = 4; // 立即上报
        } else {
            event.type = 1;
        }
        event.values = values;
        event.tableName = tableName;
        manager.queue.offer(event);
    }

    /**
     * 通过查询字符串上报数据
     *
     * @param tableName 表名/事件名
     * @param qs        字段/属性，格式为a=aa&b=bb
     */
    @Deprecated
    public static void reportQueryString(String tableName, String qs, boolean quick) {
        ContentValues values = null;
        if (!TextUtils.isEmpty(qs) && qs.contains("=")) {
            // 构建参数
            values = new ContentValues();
            String[] array = qs.split("&");
            for (int i = 0; i < array.length; ++i) {
                // A limit of -1 keeps empty trailing parts. "b=" gives ["b",""], so b maps to "".
                // A bare "c" gives one part and also maps to "". For "a=b=c", a maps to "b" and
                // the third part is ignored.
                String[] pair = array[i].split("=", -1);
                if (pair.length > 1)
                    values.put(pair[0], pair[1]);
                else
                    values.put(pair[0], "");
            }
        }
        // When qs is empty or has no '=', values stays null, and the manager substitutes an empty
        // ContentValues.
        report(tableName, values, quick);
    }
}
