/*
 * Holds the state of one running download: DownloadManager creates it, submits its runnables to
 * the shared executor and keeps it in runningTasks. Segment runnables report back through two
 * calls. updateProgressThrottled posts progress at most about once a second. completeIfDone sums
 * the segments, marks status 5 when progress equals size, and hands the freed slot to the first
 * waiting entry.
 */
package modload.download;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import modload.config.DownloadConfig;
import modload.download.runnable.DownloadRunnable;
import modload.download.thread.ThreadDownloadRunnable;
import modload.info.DownloadInfo2;
import modload.info.DownloadThreadInfo;

/**
 * <p>管理一个下载任务，一个任务对应着一个 {@link DownloadInfo2}<p/>
 *
 * @see ThreadDownloadRunnable
 * @see DownloadRunnable
 * @see DownloadListener
 * @see ThreadDownloadRunnable.ThreadDownloadListener
 * @see DownloadRunnable.DownloadRunnableListener
 * @see TaskListener
 */
public class DownloadTask2 implements DownloadRunnable.DownloadRunnableListener,
        ThreadDownloadRunnable.ThreadDownloadListener {
    public final java.util.concurrent.ExecutorService executor;
    public final DownloadListener listener;
    public final DownloadInfo2 downloadInfo;
    public final DownloadConfig config;
    /**
     * completeIfDone casts this to DownloadManager; when it is null, the hand-off to waiting tasks
     * is skipped.
     */
    public final TaskListener manager;
    /**
     * 多线程的分片任务
     */
    public final List<ThreadDownloadRunnable> threadTasks;
    /**
     * 上次通知进度的时间
     */
    public long lastUpdateTime = System.currentTimeMillis();
    /**
     * 各线程进度之和
     */
    public long totalProgress;
    /**
     * Lets other download threads skip an update, rather than block on the lock, while one thread
     * is posting.
     */
    public volatile AtomicBoolean updating = new AtomicBoolean(false);


    public DownloadTask2(ExecutorService executor, DownloadListener listener, DownloadInfo2 downloadInfo,
                         DownloadConfig config, TaskListener manager) {
        this.executor = executor;
        this.listener = listener;
        this.downloadInfo = downloadInfo;
        this.config = config;
        this.manager = manager;
        threadTasks = new ArrayList<>();
    }

    public void updateProgressThrottled() {
        //在这里限制进度通知的频率.
        if (!updating.get()) { // 使用volatile变量进行检查
            synchronized (this) {
                if (!updating.get()) { // 双重检查
                    updating.set(true);
                    // 每隔1秒才通知一次进度
                    long currentTime = System.currentTimeMillis();
                    // Example: with lastUpdateTime at 10,000, calls at 10,500 and 11,000 post
                    // nothing, while one at 11,001 posts and becomes the new base. The first post
                    // can come only once the task is over a second old.
                    if (currentTime - lastUpdateTime > 1000) {
                        calculateTotalProgress();
                        ((DownloadNotifier) listener).postStatus(downloadInfo);
                        lastUpdateTime = currentTime;
                    }
                    updating.set(false);
                }
            }
        }
    }

    /**
     * 计算进度，下载完成时更新状态
     */
    @Override
    public synchronized void completeIfDone() {
        calculateTotalProgress();
        // The status check makes completion happen only once, even if several segment runnables
        // call this after the last bytes arrive.
        if (downloadInfo.getStatus() != 5 && downloadInfo.getProgress() == downloadInfo.getSize()) {
            //下载完成
            downloadInfo.setStatus(5);
            // 通知完成状态
            ((DownloadNotifier) listener).postStatus(downloadInfo);
            if (manager != null) {
                // 移除已完成的任务，并启动第一个等待中的任务
                DownloadManager downloadManager = (DownloadManager) manager;
                // Removing the task first frees its slot, so the startDownload call below passes
                // the maxConcurrentTasks check.
                downloadManager.runningTasks.remove(downloadInfo.getId());
                downloadManager.downloadList.remove(downloadInfo);
                Iterator<DownloadInfo2> iterator = downloadManager.downloadList.iterator();
                // Only the first status-3 entry in list order is started.
                while (iterator.hasNext()) {
                    DownloadInfo2 waiting = iterator.next();
                    if (waiting.getStatus() == 3) {
                        downloadManager.startDownload(waiting);
                        break;
                    }
                }
            }
        }
    }

    public final synchronized void calculateTotalProgress() {
        // Resetting before summing makes the result the current total rather than an addition to
        // an earlier one; for example, segments at 400 and 600 bytes give 1000.
        // getDownloadThreadInfos must not be null here.
        totalProgress = 0;
        for (DownloadThreadInfo threadInfo : downloadInfo.getDownloadThreadInfos()) {
            totalProgress += threadInfo.getProgress();
        }
        downloadInfo.setProgress(totalProgress);
    }

    /**
     * 由下载管理类实现
     */
    public interface TaskListener {
    }
}
