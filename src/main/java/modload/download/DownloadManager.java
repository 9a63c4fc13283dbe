/*
 * Schedules downloads through one shared instance: it loads saved DownloadInfo2 records from the
 * database, starts each one as a DownloadTask2 on a fixed thread pool, and keeps running tasks in
 * runningTasks by id. Once the running count reaches maxConcurrentTasks, new requests are marked
 * waiting (status 3). A finishing task later calls startDownload on the first waiting entry. Every
 * status change goes through DownloadNotifier.postStatus, which saves and displays it. The
 * constructor also registers an Iwatch receiver, built with this manager, for package and
 * connectivity broadcasts.
 */
package modload.download;

import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;

import modload.config.DownloadConfig;
import modload.db.DownloadDbApi;
import modload.db.DownloadDbHelper;
import modload.download.runnable.DownloadRunnable;
import modload.download.thread.ThreadDownloadRunnable;
import modload.info.DownloadInfo2;
import modload.info.DownloadThreadInfo;
import modload.notification.NetworkWatcherHolder;
import modload.DownloadUtils;

import com.jalmelio.sdk.modload.extral.Iwatch;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * <p>上层的下载管理类，负责调度下载任务。<p/>
 *
 * @see DownloadTask2
 * @see Iwatch
 */
public final class DownloadManager implements DownloadApi, DownloadTask2.TaskListener {
    /**
     * Set only by getInstance under the class lock; the constructor does not assign it.
     */
    public static DownloadManager instance;
    // 配置
    public final DownloadConfig config;
    public final Context context;
    // 正在执行的下载任务
    public final ConcurrentHashMap<String, Object> runningTasks;
    // 启动下载
    public final java.util.concurrent.ExecutorService executor;
    // 监听下载任务的状态
    public final DownloadListener notifier;
    // 数据库信息
    public final DownloadDbApi dbHelper;
    // 历史下载任务
    public final List<DownloadInfo2> downloadList;
    // 上次尝试启动的时间
    public long lastCheckTime;
    public NetworkWatcherHolder watcher;

    /**
     * @param context 上下文对象
     * @param config  下载配置，为空时使用默认配置
     */
    public DownloadManager(Context context, DownloadConfig config) {
        this.context = context;
        // A null config falls back to the defaults in DownloadConfig; everything after this reads
        // this.config, never the parameter.
        if (config == null) {
            this.config = new DownloadConfig();
        } else {
            this.config = config;
        }
        dbHelper = new DownloadDbHelper(context, this.config);
        ((DownloadDbHelper) dbHelper).queryDownloadInfos();
        // downloadList starts as the records stored in the database; startDownload, deleteDownload
        // and DownloadTask2.completeIfDone then change it in place, and startAll walks it.
        downloadList = ((DownloadDbHelper) dbHelper).queryDownloadInfos();
        runningTasks = new ConcurrentHashMap<>();
        // One pool serves every task: the single info-fetching runnable and each per-segment
        // runnable are all submitted here. At most maxConcurrentTasks runnables therefore run at
        // once; for example, two tasks of 2 segments each give 4 runnables for 3 threads, so one
        // waits.
        executor = Executors.newFixedThreadPool(this.config.maxConcurrentTasks);
        notifier = new DownloadNotifier(context, dbHelper);
        if (watcher == null) {
            watcher = new NetworkWatcherHolder();
            if (context != null) {
                if (watcher.receiver == null) {
                    watcher.receiver = new Iwatch(this);
                }
                // 监听应用的安装和替换
                IntentFilter packageFilter = new IntentFilter();
                packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
                packageFilter.addAction("android.intent.action.PACKAGE_REPLACED");
                // The package data scheme is needed for package-added and package-replaced
                // broadcasts to match, because they carry a package: data URI.
                packageFilter.addDataScheme("package");
                context.registerReceiver(watcher.receiver, packageFilter);
                // 监听网络变化
                IntentFilter networkFilter = new IntentFilter();
                networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(watcher.receiver, networkFilter);
                DownloadUtils.log("register watcher====>");
            }
        }
    }

    /**
     * Only the first call's context and config are used; later calls return the existing instance
     * and ignore both arguments.
     */
    public static DownloadApi getInstance(Context context, DownloadConfig config) {
        synchronized (DownloadManager.class) {
            if (instance == null) {
                instance = new DownloadManager(context, config);
            }
        }
        return instance;
    }

    /**
     * 间隔超过500毫秒时启动列表中的所有任务
     */
    public void startAll() {
        // canRetry gates the whole pass, so a second startAll within 500 ms does nothing.
        if (canRetry()) {
            for (DownloadInfo2 downloadInfo : downloadList) {
                startDownload(downloadInfo);
            }
        }
    }

    /**
     * 500毫秒再尝试。防抖
     *
     * @return 是否可以再次尝试
     */
    public boolean canRetry() {
        // Example: with lastCheckTime 10,000, a call at 10,400 returns false and leaves the time
        // unchanged, while a call at 10,600 returns true and records 10,600. The first call ever
        // passes because lastCheckTime starts at 0.
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastCheckTime;
        if (timeDiff > 500) {
            lastCheckTime = currentTime;
            return true;
        }
        return false;
    }

    public final void startDownload(DownloadInfo2 info) {
        // 清理创建时间过久的失败或已完成任务
        Iterator<DownloadInfo2> iterator = downloadList.iterator();
        if (iterator.hasNext()) {
            DownloadInfo2 next = iterator.next();
            if ((next.getStatus() == 6 && System.currentTimeMillis() - next.getCreateAt() > 2 * 24 * 3600 * 1000L)
                    || next.getStatus() == 5
                    && System.currentTimeMillis() - next.getCreateAt() > 5 * 24 * 3600 * 1000L) {
                deleteDownload(next);
            }
        }
        // At capacity the request stays in downloadList with status 3 until
        // DownloadTask2.completeIfDone finds it and calls startDownload again.
        if (runningTasks.size() >= config.maxConcurrentTasks) {
            info.setStatus(3);
            ((DownloadNotifier) notifier).postStatus(info);
        } else {
            DownloadTask2 task =
                    new DownloadTask2(executor, notifier, info, config, this);
            // The task is registered before any runnable is submitted, so runningTasks.size()
            // already counts it at the next capacity check.
            runningTasks.put(info.getId(), task);
            info.setStatus(1);
            ((DownloadNotifier) notifier).postStatus(info);
            // A size of zero or less means the length is not known yet, so no segment ranges exist
            // and a single DownloadRunnable runs first.
            if (task.downloadInfo.getSize() <= 0L) {
                // 大小未知时先单线程获取文件信息
                DownloadRunnable runnable = new DownloadRunnable(task.listener, task.downloadInfo, task);
                task.executor.submit(runnable);
            } else {
                List<DownloadThreadInfo> threadInfos = task.downloadInfo.getDownloadThreadInfos();
                // With no thread infos nothing is submitted and the status stays at 1.
                if (threadInfos != null) {
                    for (DownloadThreadInfo threadInfo : threadInfos) {
                        ThreadDownloadRunnable threadRunnable = new ThreadDownloadRunnable(threadInfo, task.listener,
                                task.config, task.downloadInfo, task);
                        task.executor.submit(threadRunnable);
                        task.threadTasks.add(threadRunnable);
                    }
                    // Status 2 is posted once here, after all segments are queued; later progress
                    // posts come from DownloadTask2.updateProgressThrottled.
                    task.downloadInfo.setStatus(2);
                    ((DownloadNotifier) task.listener).postStatus(task.downloadInfo);
                }
            }
        }
    }

    public void deleteDownload(DownloadInfo2 info) {
        // Status 7 is set first so that a DownloadNotifier message still pending for this same
        // object skips its database save.
        info.setStatus(7);
        runningTasks.remove(info.getId());
        downloadList.remove(info);
        DownloadDbHelper helper = (DownloadDbHelper) dbHelper;
        // The info row and its segment rows are both removed by the info id; segment rows
        // reference it through downloadInfoId.
        helper.writableDb.delete("modload_info", "_id=?", new String[]{String.valueOf(info.getId())});
        helper.writableDb.delete("modload_thread_info", "downloadInfoId=?",
                new String[]{String.valueOf(info.getId())});
        String path = info.getPath();
        // Any failure here, including a null path reaching the File constructor, is swallowed, so
        // the list and database removals above still stand.
        try {
            File file = new File(path);
            if (file.exists()) {
                if (file.isFile()) {
                    DownloadUtils.deleteFile(path);
                } else {
                    DownloadUtils.deleteDirectory(path);
                }
            }
        } catch (Exception e) {

        }
    }

    public List<DownloadInfo2> getCompletedDownloads() {
        DownloadDbHelper helper = (DownloadDbHelper) dbHelper;
        // Reads status 5 rows straight from the database, newest createAt first, so entries that
        // completeIfDone already dropped from downloadList still appear.
        Cursor cursor = helper.readableDb.query("modload_info", DownloadDbHelper.INFO_COLUMNS, "status=?",
                new String[]{String.valueOf(5)}, null, null, "createAt desc");
        ArrayList<DownloadInfo2> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            DownloadInfo2 downloadInfo = new DownloadInfo2();
            list.add(downloadInfo);
            helper.readInfo(cursor, downloadInfo);
        }
        cursor.close();
        return list;
    }
}
