/*
 * Runnable posted after a cancelled transfer stops; when run it calls onPause on the task's
 * current listener, if there is one.
 */
package app.download;

public class ResumeNotifier implements Runnable{
    public final DownloadTask2 task;

    public ResumeNotifier(DownloadTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        DownloadTask2.DownloadListener listener = task.listener;
        if (listener != null) {
            listener.onPause(task);
        }
    }
}
