package game.sdk.core.report;

import android.content.ContentValues;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One report of the game center: fields put into params, then report() queues it for its table
 * (galralor's batch channel).
 */
public class Reporter {
    public final String table;
    public final Map<String, String> params = new LinkedHashMap<>();

    public Reporter(String table) {
        this.table = table;
    }

    /** A null value is sent as "". */
    public Reporter put(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    public void report() {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
        }
        galralor.api.Reporter.report(table, values, false);
    }
}
