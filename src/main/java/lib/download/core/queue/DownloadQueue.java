package lib.download.core.queue;

import com.jalmelio.downloader.DownloadService;

import java.util.ArrayList;

import lib.download.core.DownloadConfig;
import lib.download.core.model.DownloadTask;

/**
 * Looks tasks up in DownloadService's waiting, downloading and paused lists and moves them between
 * those lists. The getters hand out copies, so callers may change them while walking the lists.
 */
public class DownloadQueue {
    public static DownloadQueue instance;

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }

    public synchronized DownloadTask find(ArrayList<DownloadTask> list, String itemId) {
        for (DownloadTask task : list) {
            if (task.entity != null && task.entity.itemId != null && task.entity.itemId.equals(itemId)) {
                return task;
            }
        }
        return null;
    }

    public DownloadTask findWaiting(String itemId) {
        return find(DownloadService.waitingTasks, itemId);
    }

    public DownloadTask findDownloading(String itemId) {
        return find(DownloadService.downloadingTasks, itemId);
    }

    public DownloadTask findPaused(String itemId) {
        return find(DownloadService.pausedTasks, itemId);
    }

    /** The task under this id in any list: downloading first, then waiting, then paused. */
    public DownloadTask findTask(String itemId) {
        DownloadTask task = findDownloading(itemId);
        if (task == null) task = findWaiting(itemId);
        if (task == null) task = findPaused(itemId);
        return task;
    }

    public DownloadTask getTask(String itemId) {
        return findTask(itemId);
    }

    public synchronized void addTo(DownloadTask task, ArrayList<DownloadTask> list) {
        if (!list.contains(task)) {
            list.add(task);
        }
    }

    public synchronized void removeWaiting(DownloadTask task) {
        DownloadService.waitingTasks.remove(task);
    }

    public synchronized void removeDownloading(DownloadTask task) {
        DownloadService.downloadingTasks.remove(task);
    }

    public synchronized void removePaused(DownloadTask task) {
        DownloadService.pausedTasks.remove(task);
    }

    public synchronized void removeById(String itemId) {
        for (DownloadTask task; (task = findTask(itemId)) != null; ) {
            removeWaiting(task);
            removeDownloading(task);
            removePaused(task);
        }
    }

    public synchronized boolean canDownload() {
        return DownloadService.downloadingTasks.size() < DownloadConfig.maxTasks;
    }

    /** Moves the first waiting task to the downloading list when there is room, and returns it. */
    public synchronized DownloadTask nextWaiting() {
        if (DownloadService.waitingTasks.isEmpty() || !canDownload()) {
            return null;
        }
        DownloadTask task = DownloadService.waitingTasks.remove(0);
        addTo(task, DownloadService.downloadingTasks);
        return task;
    }

    public synchronized ArrayList<DownloadTask> getWaitingTasks() {
        return new ArrayList<>(DownloadService.waitingTasks);
    }

    public synchronized ArrayList<DownloadTask> getDownloadingTasks() {
        return new ArrayList<>(DownloadService.downloadingTasks);
    }

    public synchronized ArrayList<DownloadTask> getPausedTasks() {
        return new ArrayList<>(DownloadService.pausedTasks);
    }
}
