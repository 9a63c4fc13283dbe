package galralor.api.callback;

public interface SendCallback {
    /** Data a send could not deliver, handed back to be cached. */
    void onData(byte[] data);

    void onComplete();
}
