package app.webview;

/**
 * A background task with a name (the worker thread takes it).
 */
public interface NamedRunnable extends Runnable {
    String getName();
}
