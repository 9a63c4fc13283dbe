package galralor.api.model;

import android.content.ContentValues;

/**
 * One queued report: its channel type (1 batch, 4 urgent, ...), table and values.
 */
public class ReportEvent {
    public int type;
    public String tableName;
    public ContentValues values;
}
