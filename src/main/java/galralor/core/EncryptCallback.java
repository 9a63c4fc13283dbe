/*
 * Send callback for encrypted reports. Any bytes the send task passes to onData are saved under
 * "encrypt" for this table name, using the manager's context at that moment. Completion is
 * ignored.
 */
package galralor.core;

import app.util.Utils;

import galralor.api.callback.SendCallback;

public final class EncryptCallback implements SendCallback {
    public final ReportManager manager;
    public final String tableName;

    public EncryptCallback(ReportManager manager, String tableName) {
        this.manager = manager;
        this.tableName = tableName;
    }

    @Override
    public void onData(byte[] data) {
        Utils.save(manager.context, "encrypt", tableName, data);
    }

    @Override
    public void onComplete() {

    }
}
