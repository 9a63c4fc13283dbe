package galralor.api.callback;

public interface FlushCallback {
    /** The batch flush is over (sent, or nothing to send). */
    void onFlushed();
}
