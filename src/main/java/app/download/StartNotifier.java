/*
 * Runnable posted by start; when run it calls onStart on the task's current listener, skipping the
 * call if the listener has been cleared.
 */
package app.download;

public class StartNotifier implements Runnable {

    public final DownloadTask2 task;

    public StartNotifier(DownloadTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        DownloadTask2.DownloadListener listener = task.listener;
        if (listener != null) {
            listener.onStart(task);
        }
    }
}
