/*
 * Runs a bound download manager: the IDownloadService binder takes download, pause, resume, cancel
 * and query requests. Each DownloadTask is kept in the waiting, downloading or paused list of a
 * shared DownloadQueue, and its FileEntity is mirrored into EntityStore. Starting a task marks it
 * downloading, saves it and runs a DownloadWorker on its own thread with messageHandler. State
 * messages arriving on that handler go to handleOperate, which notifies the task's remote
 * callback, moves or clears the task, and then starts the next waiting task. A successful download
 * can also open the file and send reports built from the entity's reportJson. onCreate sets up the
 * queue and store that every binder method uses, and the framework calls it before onBind.
 */
package com.jalmelio.downloader;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import lib.common.base.util.DownloadUtils;
import lib.download.core.AppContext;
import lib.download.core.DownloadCallback;
import lib.download.core.DownloadRunner;
import lib.download.core.DownloadWorker;
import lib.download.core.IDownloadService;
import lib.download.core.db.EntityStore;
import lib.download.core.model.DownloadTask;
import lib.download.core.model.DownType;
import lib.download.core.model.FileState;
import lib.download.core.queue.DownloadQueue;
import lib.download.core.queue.PackageReceiver;
import lib.download.core.util.MimeTypes;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadService extends Service {
    /**
     * Static, so these lists outlive any one service instance; they are the target lists handed to
     * downloadQueue.addTo when a task moves between waiting, downloading and paused.
     */
    public static ArrayList<DownloadTask> waitingTasks = new ArrayList<>();
    public static ArrayList<DownloadTask> downloadingTasks = new ArrayList<>();
    public static ArrayList<DownloadTask> pausedTasks = new ArrayList<>();
    /**
     * Shared queue singleton, assigned in onCreate only while still null; every binder method
     * dereferences it, so they all rely on onCreate having run.
     */
    public static DownloadQueue downloadQueue;
    /**
     * Persistent copy of each task's FileEntity; written on enqueue, start, pause and resume, and
     * deleted by clearTask and queryTask.
     */
    public EntityStore entityStore;
    /**
     * Registered in onCreate for package add/replace and connectivity broadcasts, unregistered in
     * onDestroy.
     */
    public PackageReceiver packageReceiver; //包安装监听
    /**
     * Remote interface returned from onBind; outcomes reach the caller either as the returned
     * String ("success" or a message) or through the caller's DownloadCallback.
     */
    public IDownloadService.Stub binder = new IDownloadService.Stub() {
        //服务用于下载
        @Override
        public void download(FileEntity entity, DownloadCallback callback) throws RemoteException {
            DownloadUtils.d("download().mDownloadQueue->" + downloadQueue);
            DownloadUtils.d("服务接收到 callback:" + callback);
            if (downloadQueue.findWaiting(entity.itemId) != null) {  //当前待下载列表中存在该任务,直接return
                DownloadUtils.d("任务已经在等待队列中：" + downloadingTasks.size());
                if (callback != null) {
                    callback.onFailed("下载失败，任务正在等待下载中");
                }
                // The extra thread only enqueues a message; uiHandler shows the toast on the main
                // looper, what=4 selects the "waiting" text, and it appears only when needToast is
                // true.
                new Thread(){
                    @Override
                    public void run() {
                        Message message = Message.obtain();
                        message.what = 4;
                        message.obj = entity.needToast;
                        uiHandler.sendMessage(message);
                    }
                }.start();
                return;
            }
            if (downloadQueue.findDownloading(entity.itemId) != null) {  //任务正在下载中
                DownloadUtils.d("任务已经在下载队列中：");
                if (callback != null) {
                    callback.onFailed("下载失败，任务已经在下载中");
                }
                // what=1 selects the "already downloading" toast in uiHandler.
                new Thread() {
                    @Override
                    public void run() {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = entity.needToast;
                        uiHandler.sendMessage(message);
                    }
                }.start();
                return;
            }
            // Only ids in neither the waiting nor the downloading list get here; the paused list
            // is not checked, so a paused id is queued as a fresh task with the new callback.
            DownloadTask task = new DownloadTask();
            task.entity = entity;
            task.callback = callback;
            saveOrUpdateEntity(entity);
            //需要在Entity数据库中进行存储，便于实时更新
            enqueueTask(task);
        }

        //服务继续下载
        @Override
        public String resume(String id, DownloadCallback callback) {
            DownloadUtils.d("Service接收到继续下载请求");
            // Outcomes: an unknown id returns the not-found message; an id already waiting or
            // downloading raises a NullPointerException through throw null, which the catch
            // swallows, so "success" comes back with nothing changed; a paused id is saved,
            // re-queued and dropped from the paused list.
            try {
                if (downloadQueue.findTask(id) == null) {  //判断不存在
                    DownloadUtils.d("任务在Service中不存在");
                    return "任务在Service中不存在";
                }
                if (downloadQueue.findWaiting(id) != null) {
                    FileState state = FileState.STATE_FAIL;
                    throw null;  //由下面的catch处理，返回"success"
                }
                DownloadUtils.d("任务不在等待队列中");
                //resume方法不是马上就进行下载，可能会加入到pending中进行等待下载，判断任务已经在下载队列中了,重新再下载一次，无效
                DownloadTask task = downloadQueue.findDownloading(id);
                DownloadUtils.d("task->" + task);
                if (task != null) {
                    FileState state = FileState.STATE_FAIL;
                    throw null;  //由下面的catch处理，返回"success"
                }
                DownloadUtils.d("任务不是在下载队列中");
                //根据任务的id，在暂停队列中查找
                task = downloadQueue.findPaused(id);
                //继续下载暂停的任务，并从暂停队列中移除
                if (task != null) {
                    DownloadUtils.d("任务在暂停队列中");
                    FileEntity entity = task.entity;
                    // The stored entity is refreshed before enqueueTask, which may start it at
                    // once or mark it pending.
                    entityStore.update(entity);
                    enqueueTask(task);
                    // Removal comes after enqueueTask, so for a moment the task is in both the
                    // paused list and its new list.
                    downloadQueue.removePaused(task);
                    return "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after the catch, or when findTask knows the id but none of the three finders
            // matches it.
            return "success";
        }

        @Override
        public String pause(String id) {
            DownloadUtils.d("Service接收到暂停请求");
            // Only a waiting task is fully paused here; a downloading one just has its state flag
            // changed.
            try {
                DownloadTask task = downloadQueue.findWaiting(id);
                DownloadUtils.d("先判断任务在不在等待队列中:" + task);
                if (task != null) { //当前任务还在等待队列中
                    FileEntity entity = task.entity;
                    DownloadCallback callback = task.callback;
                    DownloadUtils.d("任务还在等待对列");
                    // The state is set before the broadcast or callback so both see STATE_PAUSE.
                    entity.fileState = FileState.STATE_PAUSE;
                    //资源类型为ad_broadcast中暂停比较特殊
                    if (entity.downType == DownType.AD_BROADCAST) {
                        DownloadUtils.notifyAdBroadcast(getApplicationContext(), null, entity);
                    } else if (callback != null) {
                        callback.onPause();
                    }
                    //更新到数据库中
                    entityStore.update(entity);
                    //把任务加入到暂停队列中
                    downloadQueue.addTo(task, pausedTasks);
                    //从等待队列中移除
                    downloadQueue.removeWaiting(task);

                    return "success";
                }
                //判断任务在不在下载队列中
                task = downloadQueue.findDownloading(id);
                DownloadUtils.d("判断任务在不在下载队列中:" + task);
                //根据下载到了位置，进行任务的暂停，加入到暂停队列，从下载队列中Remove
                if (task != null) {    //当前任务不在Pending队列与Paused队列中，那么就是在工作队列中
                    DownloadUtils.d("任务正在下载中");
                    FileEntity entity = task.entity;
                    // Only the flag changes; the task stays in the downloading list until
                    // handleOperate receives a STATE_PAUSE message for it, whose branch moves it
                    // to the paused list.
                    entity.fileState = FileState.STATE_PAUSE;
                    return "success";
                }
                DownloadUtils.d("任务没有在下载，无法暂停");
                // Ids that are only paused, or not queued at all, end here.
                return "任务没有在下载，无法暂停";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A RemoteException from onPause lands here and is still reported as "success", with
            // the store update and list moves skipped.
            return "success";
        }

        @Override
        public String updateCallback(String id, DownloadCallback callback) {
            DownloadUtils.d("Service  updateCallback():" + callback);
            // findTask searches every list, so the callback can be swapped for a waiting,
            // downloading or paused task; the previous callback is dropped.
            DownloadTask task = downloadQueue.findTask(id);
            if (task != null) {
                task.callback = callback;
                return "success";
            }
            DownloadUtils.d("任务不存在");
            return "任务不存在";
        }

        @Override
        public FileEntity queryById(String itemId) {
            DownloadUtils.d("service queryById()" + itemId);
            // Delegates to queryTask, which can evict the id from both queue and store when either
            // side lacks it.
            return queryById2(DownloadService.this, itemId);
        }

        @Override
        public String cancel(String itemId) {
            DownloadUtils.d("Service-->cancelDownload()");
            // Returns "success" whatever clearTask finds, including an unknown id.
            cancelTask(DownloadService.this, itemId, true);
            return "success";
        }

        @Override
        public void pauseAll() {
            DownloadUtils.d("service pauseAllTask()");
            pauseAllTasks();
        }

        @Override
        public void resumeAll() {
            DownloadUtils.d("service resumeAllTask()");
            resumeAllTasks();
        }
    };

    /**
     * Handler() with no Looper binds to the looper of the thread creating the service, which for a
     * Service is the main thread, so handleOperate and removeTaskFromMessage run there; this
     * handler is the one given to each DownloadWorker.
     */
    public Handler messageHandler = new Handler() {
        //服务的消息处理
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 5001 routes state changes through dispatchOperate to handleOperate; 50010 clears the
            // task and its temp file; other codes are ignored.
            switch (msg.what) {
                case 5001:  //下载状态变化
                    dispatchOperate(DownloadService.this, msg);
                    break;
                case 50010:
                    removeTaskFromMessage(msg);  //下载任务失败，主动清除,刷新本地中被强制清除的状态
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Toasts must be shown from a looper thread, hence the main looper; msg.obj must be the
     * Boolean needToast, because each branch unboxes it by cast.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // The what codes are set by startDownload (3) and by the binder's download method
                // (1 and 4).
                case 3:
                    if ((boolean)msg.obj){
                        Toast.makeText(DownloadService.this, "开始下载....", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    if ((boolean)msg.obj){
                        Toast.makeText(DownloadService.this, "任务正在下载中", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    if ((boolean)msg.obj){
                        Toast.makeText(DownloadService.this, "任务正在等待中", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Uses downloadQueue.canDownload as the capacity test. Example: when it returns false, the
     * task joins waitingTasks as STATE_PENDING and its callback gets onPending, and it may later
     * be started by handleOperate's nextWaiting step.
     */
    public final void enqueueTask(DownloadTask task) {
        if (downloadQueue.canDownload()) {  //当前队列还能下载
            DownloadUtils.d("任务可以直接下载：");
            downloadQueue.addTo(task, downloadingTasks);
            DownloadUtils.d("下载队列中有几个正在下载" + downloadingTasks.size());
            startDownload(task);
        } else {
            DownloadUtils.d("任务需要等待下载：");
            downloadQueue.addTo(task, waitingTasks);
            FileEntity entity = task.entity;
            entity.fileState = FileState.STATE_PENDING;
            if (entity.downType == DownType.AD_BROADCAST) {
                DownloadUtils.notifyAdBroadcast(getApplicationContext(), null, task.entity);
            } else if (task.callback != null) {
                // A RemoteException from a gone caller is only logged; the task stays queued.
                try {
                    task.callback.onPending();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Drops a task from the queue and, by the rules below, its store row, then deletes one file:
     * the .tmp file when deleteFile is true, otherwise fileName followed by extension. An unknown
     * id returns at once with nothing touched.
     */
    public final void clearTask(String itemId, boolean deleteFile) {
        DownloadUtils.d("clearTask():" + itemId + "," + deleteFile);
        DownloadTask task = downloadQueue.findTask(itemId);
        DownloadUtils.e("task——>" + task);
        if (task == null) {
            DownloadUtils.d("task不存在!返回");
            return;
        }
        if (FileState.STATE_FAIL == task.entity.fileState || FileState.STATE_CANCEL == task.entity.fileState) {  //下载失败或手动取消
            entityStore.delete(itemId);    //删除下载记录
        }
        // Non-ad tasks always lose their row; AD and AD_BROADCAST rows survive only when the state
        // is neither fail nor cancel. Example: a cancelled AD task is deleted by the first check,
        // while an AD task that succeeded keeps its row.
        if (task.entity.downType != DownType.AD && task.entity.downType != DownType.AD_BROADCAST) {  //不是广告类型
            entityStore.delete(itemId);
        }
        // Queue removal comes before the file step, so the early returns below still leave the
        // task out of every list.
        downloadQueue.removeById(itemId);
        File file;
        if (deleteFile) {
            DownloadUtils.e("mDownloadQueue.isTaskExist(id)->" + downloadQueue.findTask(itemId));
            file = new File(task.entity.targetFolder, task.entity.fileName + ".tmp");
            DownloadUtils.d("删除temp文件");
            if (!file.exists()) {   //未下载时就取消时,不存在临时文件,就没法删除了
                return;
            }
        } else {
            file = new File(task.entity.targetFolder, task.entity.fileName + task.entity.extension);
            DownloadUtils.d("删除apk文件");
            if (!file.exists()) {
                return;
            }
        }

        // deleteFile recurses, so the path may also name a directory.
        deleteFile(file);

    }

    /**
     * msg.obj must be the FileEntity reported for a task; its state picks the branch, the queued
     * task's callback gets onStateChanged plus the matching event call, and some states also move
     * or clear the task. Every call, whatever the state, ends by starting the next waiting task.
     */
    public final void handleOperate(Message msg) {
        final FileEntity entity = (FileEntity) msg.obj;
        Log.i("ZGP", "handleOperate.entity->" + entity);
        // Switching on ordinal ties each case number to FileState's declaration order; reordering
        // that enum changes which branch runs.
        switch (entity.fileState.ordinal()) {
            case 1:     //开始下载
                // A task with no callback, or already gone from the queue, skips notification
                // silently.
                DownloadTask task = downloadQueue.findTask(entity.itemId);
                if (task != null && task.callback != null) {
                    try {
                        task.callback.onStateChanged(entity);
                        task.callback.onStart();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:     //STATE_PENDING，表示将要进入等待队列中
                DownloadUtils.d("mHandler:STATE_PENDING");
                task = downloadQueue.findTask(entity.itemId);
                if (task != null && task.callback != null) {
                    try {
                        task.callback.onStateChanged(entity);
                        task.callback.onPending();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:     //下载进度
                task = downloadQueue.findTask(entity.itemId);
                if (task != null && task.callback != null) {
                    try {
                        task.callback.onStateChanged(entity);
                        // Progress passes downloadSize and totalSize as reported; no ratio is
                        // computed here.
                        task.callback.onProgress(entity.downloadSize, entity.totalSize);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 6:     //STATE_SUCCESS
                Log.i("hh", "success" + " STATE_SUCCESS");
                task = downloadQueue.findTask(entity.itemId);
                if (task != null && task.callback != null) {
                    try {
                        task.callback.onStateChanged(entity);
                        task.callback.onSuccess();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                //目前只有主题需要删除下载记录
                if (entity.downType.ordinal() == 1) {
                    DownloadUtils.d("删除主题文件下载记录:" + entity.itemId);
                    entityStore.delete(entity.itemId);
                }
                // Parse failures inside reportDownloadEvents are caught there and do not stop the
                // steps below.
                reportDownloadEvents(entity);

                if (entity.autoOpen) {
                    // The opened file is fileName plus "." plus extension inside targetFolder.
                    File file = new File(entity.targetFolder, entity.fileName + "." + entity.extension);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // non-activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri contentUri = FileProvider.getUriForFile(AppContext.context, AppContext.authority, file);
                        DownloadUtils.e("contentUri:" + contentUri.toString());
                        intent.setDataAndType(contentUri, MimeTypes.getMimeType(entity.extension));
                    } else {
                        intent.setDataAndType(Uri.fromFile(file), MimeTypes.getMimeType(entity.extension));
                    }
                    AppContext.context.startActivity(intent);

                    // Install-start reporting runs only when the file was opened.
                    reportInstallStart(entity);
                }
                // With deleteFile true this removes the .tmp file, not the finished file opened
                // above.
                clearTask(entity.itemId, true);
                break;
            case 4:  //STATE_PAUSE，暂停一个任务，就会弹下一个任务，已经暂停
                task = downloadQueue.findTask(entity.itemId);
                // Unlike the other branches, the task is moved to the paused list even when it has
                // no callback.
                if (task != null) {
                    if (task.callback != null) {
                        try {
                            task.callback.onStateChanged(entity);
                            task.callback.onPause();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    downloadQueue.addTo(task, pausedTasks);   //此处很关键，暂停后的任务添加到暂停队列中
                    downloadQueue.removeDownloading(task);  //从工作队列中移除任务
                }
                break;
            case 5:     //STATE_CANCEL

                DownloadUtils.d("mHandler:STATE_CANCEL");
                task = downloadQueue.findTask(entity.itemId);

                if (task != null && task.callback != null) {
                    try {
                        task.callback.onStateChanged(entity);
                        task.callback.onStop();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                // clearTask with true removes the task and its .tmp file.
                clearTask(entity.itemId, true);
                break;
            case 7:     //STATE_FAIL
                DownloadUtils.d("handler STATE_FAIL");
                task = downloadQueue.findTask(entity.itemId);
                if (task != null && task.callback != null) {
                    try {
                        task.callback.onStateChanged(entity);
                        task.callback.onFailed("下载失败");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                clearTask(entity.itemId, true);  //下载失败之后，删掉所有的资源
                break;
            default:
                break;
        }
        // Runs after every branch, unknown states included; the returned task goes straight to
        // startDownload with no canDownload check here.
        DownloadTask nextTask = downloadQueue.nextWaiting();  //取出下一个等待中的任务
        DownloadUtils.d("还有下一个任务么->" + nextTask);
        if (nextTask != null) {
            startDownload(nextTask);
        }
    }

    /**
     * Posts the start toast, marks the entity downloading, saves it, then runs a DownloadWorker on
     * a new thread. enqueueTask and resumeAllTasks put the task in downloadingTasks before calling
     * this.
     */
    public final void startDownload(DownloadTask task) {
        final FileEntity entity = task.entity;
        DownloadUtils.d("开始下载:");
        // The throwaway thread only posts what=3 to uiHandler; the toast shows on the main looper.
        new Thread() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 3;
                message.obj = entity.needToast;
                uiHandler.sendMessage(message);
            }
        }.start();
        entity.fileState = FileState.STATE_DOWNLOADING;
        entityStore.update(entity);  //将状态更新数据库
        DownloadWorker worker = new DownloadWorker(messageHandler, task, getApplicationContext());
        // One new thread per started task, running the worker through DownloadRunner.
        Thread thread = new Thread(new DownloadRunner(worker));
        thread.start();
    }

    /**
     * 暂停所有的下载，等待队列与下载队列中
     */
    public void pauseAllTasks() {
        try {
            DownloadUtils.d(" pauseAllTasks()");
            Log.e("hh", "pauseAllTasks().mDownloadQueue->" + downloadQueue);
            //把等待队列与下载队列中的任务一起,全部暂停
            ArrayList<DownloadTask> list =  downloadQueue.getWaitingTasks();
            DownloadUtils.d("等待中的任务有list.size->" + list.size());
            DownloadUtils.d("下载中的任务有list.size->" + downloadQueue.getDownloadingTasks().size());
            list.addAll(downloadQueue.getDownloadingTasks());
            DownloadUtils.d("加上等待的共有的list.size->" + list.size());
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    DownloadTask task = (DownloadTask) list.get(i);
                    if (task != null) {
                        FileEntity entity = task.entity;
                        DownloadCallback callback = task.callback;
                        // The state is set before notifying so the broadcast or callback sees
                        // STATE_PAUSE.
                        entity.fileState = FileState.STATE_PAUSE;
                        if (entity.downType == DownType.AD_BROADCAST) {
                            DownloadUtils.notifyAdBroadcast(getApplicationContext(), null, entity);
                        } else if (callback != null) {
                            callback.onPause();
                        }
                        // Downloading tasks are added to pausedTasks too, but this loop removes
                        // only waiting tasks from their source list.
                        downloadQueue.addTo(task, pausedTasks);
                        //从等待队列中移除
                        if (downloadQueue.findWaiting(entity.itemId) != null) {
                            downloadQueue.removeWaiting(task);
                        }
                        entityStore.update(entity);
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live entity only when the queue and the store both know the id. Example: a
     * queued task whose row is gone yields null and is removed from the queue; a stored row with
     * no queued task is deleted from the store.
     */
    public final FileEntity queryTask(String itemId) {  //查询某一个任务
        DownloadTask task = downloadQueue.findTask(itemId);
        FileEntity entity = entityStore.find(itemId);   //数据库中也要存在
        if (task == null || entity == null || task.entity == null) {
            downloadQueue.removeById(itemId);  //数据库中任务没有，队列里面却有，先删掉
            entityStore.delete(itemId);
            return null;
        }
        return task.entity;
    }

    /**
     * 继续下载暂停队列中的所有任务
     */
    public void resumeAllTasks() {  //继续下载所有任务
        // Each paused task is saved, then started if canDownload allows or else set PENDING in
        // waitingTasks, stored again and removed from the paused list; canDownload is asked afresh
        // for each task.
        DownloadUtils.d(" resumeAllTasks()");
        ArrayList<DownloadTask> lists = downloadQueue.getPausedTasks();
        DownloadUtils.d(" resumeAllTasks().lists->" + lists);
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                final DownloadTask task = lists.get(i);
                FileEntity entity = task.entity;
                saveOrUpdateEntity(entity);  //更新到数据库
                if (downloadQueue.canDownload()) {
                    DownloadUtils.d(" resumeAllTasks().mDownloadQueue.canDownload()->" + downloadQueue.canDownload());
                    entity.fileState = FileState.STATE_DOWNLOADING;
                    downloadQueue.addTo(task, downloadingTasks);
                    startDownload(task);
                } else {
                    // Pending tasks get no onPending callback here, unlike in enqueueTask.
                    entity.fileState = FileState.STATE_PENDING;
                    downloadQueue.addTo(task, waitingTasks);
                }
                entityStore.update(entity);
                downloadQueue.removePaused(task);
            }
        }

    }

    /**
     * 将任务的item 添加到数据库中或更新数据库
     */
    public final void saveOrUpdateEntity(FileEntity entity) {
        // Inserts on first sight of an itemId, otherwise overwrites the stored entity.
        if (entityStore.find(entity.itemId) == null) {
            entityStore.insert(entity);
        } else {
            entityStore.update(entity);
        }
    }

    /**
     * Service的声明周期
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every binding client receives the same binder instance.
        DownloadUtils.d("onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadUtils.d("service onCreate()");
        // Because the field is static, an existing queue is kept when the service is created
        // again.
        if (downloadQueue == null) {
            downloadQueue = DownloadQueue.getInstance();
        }
        DownloadUtils.i("mDownloadQueue->" + downloadQueue);
        if (entityStore == null) {
            entityStore = new EntityStore(getApplicationContext());
        }
        if (packageReceiver == null){
            packageReceiver = new PackageReceiver();
        }

        // Package added and replaced broadcasts carry a package: data Uri, so the "package" scheme
        // is needed for this filter to match.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);

        // Connectivity changes go to the same receiver through a second filter.
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        DownloadUtils.d("注册网络广播");
        registerReceiver(packageReceiver, filter2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
        // Unregisters only when onCreate created the receiver.
        if(packageReceiver != null){
            unregisterReceiver(packageReceiver);
        }
        DownloadUtils.d("Service onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }//当任务从最近任务列表中删除时就会调用该方法


    @Override
    public boolean onUnbind(Intent intent) {
        DownloadUtils.i("Service onUnbind");
        return super.onUnbind(intent);
    }

    //取消一个任务
    public static void cancelTask(DownloadService service, String id, boolean deleteFile) {
        // Lets code holding only the service instance clear a task; deleteFile true targets the
        // .tmp file.
        service.clearTask(id, deleteFile);
    }

    //处理任务的状态
    public static void dispatchOperate(DownloadService service, Message msg) {
        service.handleOperate(msg);
    }

    //查询一个任务
    public static FileEntity queryById2(DownloadService service, String id) {
        return service.queryTask(id);
    }

    /**
     * Joins with commas and no spaces. Example: ["a","b","c"] gives "a,b,c"; null or empty gives
     * "".
     */
    public String joinUrls(List<String> entities) {
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        if (entities != null && entities.size() > 0) {
            for (int j = 0; j < entities.size(); j++) {
                if (flag)
                    sb.append(",");
                else
                    flag = true;
                sb.append(entities.get(j));
            }
        }
        return sb.toString();
    }

    public void removeTaskFromMessage(Message msg) {  //下载失败，就要直接删除文件
        // msg.obj must be a FileEntity; its .tmp file is the one removed.
        FileEntity entity = (FileEntity) msg.obj;
        clearTask(entity.itemId, true);
    }


    /**
     * Reads the "download" object of reportJson and can send three reports in order: a post to
     * service.url with source and reportData, a statistics event from stat, and get requests to
     * the url array. Any exception, such as missing reportJson or a missing download object, skips
     * every later step.
     */
    public final void reportDownloadEvents(FileEntity entity) {
        try {
            LinkedHashMap<String, String> stat_map = new LinkedHashMap<String, String>();
            List<String> url_lists = new ArrayList<String>();
            LinkedHashMap<String, String> service_map = new LinkedHashMap<String, String>();
            String report_json = entity.reportJson;
            JSONObject obj = new JSONObject(report_json).optJSONObject("download");
            JSONArray url_list;
            JSONObject service_list = obj.optJSONObject("service");   //post请求
            if (service_list != null) {
                JSONObject service_bodys = service_list.optJSONObject("body");
                if (service_bodys != null) {
                    String source = service_bodys.optString("source");
                    String reportData = service_bodys.optString("reportData");
                    service_map.put("source", source.toString());
                    service_map.put("reportData", reportData.toString());
                }
                String url = service_list.optString("url");
                // Example: "h?a=1&b=2&c=3" becomes "h?a=1&event_time=<millis>&b=2"; segments after
                // the second are not carried over, and a url with no & throws
                // ArrayIndexOutOfBoundsException, which skips the stat and url reports too.
                String[] str_lists = url.split("&");
                url = str_lists[0] + "&event_time=" + System.currentTimeMillis() + "&" + str_lists[1];
                entity.reportMethod = "post";
                DownloadUtils.reportRequest(entity, url, service_map);
            }
            JSONObject stat_lists = obj.optJSONObject("stat");
            if (stat_lists != null) {
                String stat_event_name = stat_lists.optString("name");
                JSONArray stat_jsonarrays = stat_lists.optJSONArray("data");
                if (stat_jsonarrays != null && stat_jsonarrays.length() != 0) {
                    for (int i = 0; i < stat_jsonarrays.length(); i++) {
                        // Each element is stringified and parsed again, and every element's keys
                        // merge into one map, so a later element overwrites an earlier one with
                        // the same key.
                        JSONObject dataObj = new JSONObject(stat_jsonarrays.get(i) + "");
                        DownloadUtils.d("dataObj->" + dataObj);
                        Iterator<String> iterator = dataObj.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next() + "";
                            String value = dataObj.optString(key, "");
                            if (value != null) {
                                stat_map.put(key, value);
                            }
                        }
                    }
                    // optString returns "" rather than null for a missing name, so the event is
                    // sent whenever data is non-empty.
                    if (stat_event_name != null)
                        MxStatisticsAgent.onEventNow(stat_event_name, stat_map);
                }
            }
            url_list = obj.optJSONArray("url");   //get请求
            if (url_list != null) {
                for (int j = 0; j < url_list.length(); j++) {
                    // The cast expects string elements; any other type throws and ends the method.
                    String url_item = (String) url_list.get(j);
                    if (url_item != null) {
                        url_lists.add(url_item);
                    }
                }
                // The urls are stored on the entity as one comma-joined string before sending.
                entity.downTracking = joinUrls(url_lists);
                entity.reportMethod = "get";
                if (entity.downTracking != null) {
                    // splitByComma's result picks the call: null sends the joined string as one
                    // request, otherwise its result is passed instead.
                    if (entity.splitByComma(entity.downTracking) == null) {
                        DownloadUtils.reportRequest(entity, entity.downTracking, null);
                    } else {
                        DownloadUtils.reportRequest(entity, entity.splitByComma(entity.downTracking), null);
                    }
                }
            }
        } catch (Exception e) {
            // Failures end here with nothing logged.
            e.getStackTrace();
        }
    }

    /**
     * Depth-first: children go before their folder; a folder whose listFiles is null or empty is
     * deleted directly, and a path that is neither file nor directory, such as a missing one, is
     * left alone.
     */
    public final void deleteFile(File file) {               //递归删除该任务的文件夹及其文件
        if (file.isFile()) {
            DownloadUtils.deleteFile(file);
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                DownloadUtils.deleteFile(file);
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                deleteFile(childFiles[i]);
            }
            DownloadUtils.deleteFile(file);
        }
    }

    /**
     * Same shape as reportDownloadEvents but reads "installstart", posts service.url without
     * adding event_time, and passes the url list to reportRequest unjoined.
     */
    public final void reportInstallStart(FileEntity entity) {
        try {
            DownloadUtils.d("installStartReportJson()");
            LinkedHashMap<String, String> stat_map = new LinkedHashMap<String, String>();
            List<String> url_lists = new ArrayList<String>();
            LinkedHashMap<String, String> service_map = new LinkedHashMap<String, String>();
            String report_json = entity.reportJson;
            JSONObject obj = new JSONObject(report_json).optJSONObject("installstart");
            DownloadUtils.d("installstart->" + obj);
            JSONObject service_list = obj.optJSONObject("service");
            if (service_list != null) {
                JSONObject service_bodys = service_list.optJSONObject("body");
                if (service_bodys != null) {
                    String source = service_bodys.optString("source");
                    String reportData = service_bodys.optString("reportData");
                    service_map.put("source", source.toString());
                    service_map.put("reportData", reportData.toString());
                    DownloadUtils.i("download service_map->" + service_map);
                }
                String url = service_list.optString("url");
                entity.reportMethod = "post";
                DownloadUtils.reportRequest(entity, url.toString(), service_map);
            }
            JSONObject stat_lists = obj.optJSONObject("stat");
            if (stat_lists != null) {
                DownloadUtils.d("stat->" + stat_lists);
                String stat_event_name = stat_lists.optString("name");
                JSONArray stat_jsonarrays = stat_lists.optJSONArray("data");
                if (stat_jsonarrays != null && stat_jsonarrays.length() != 0) {
                    for (int i = 0; i < stat_jsonarrays.length(); i++) {
                        JSONObject dataObj = new JSONObject(stat_jsonarrays.get(i) + "");
                        DownloadUtils.d("dataObj->" + dataObj);
                        Iterator<String> iterator = dataObj.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next() + "";
                            String value = dataObj.optString(key, "");
                            if (value != null) {
                                stat_map.put(key, value);
                            }
                        }
                    }
                    DownloadUtils.d("install_start_map->" + stat_map);
                    if (stat_event_name != null)
                        MxStatisticsAgent.onEventNow(stat_event_name, stat_map);
                }
            }
            JSONArray url_list = obj.optJSONArray("url");
            if (url_list != null) {
                DownloadUtils.d("url->" + url_list);
                for (int j = 0; j < url_list.length(); j++) {
                    String url_item = (String) url_list.get(j);
                    if (url_item != null) {
                        url_lists.add(url_item);
                    }
                }
                entity.reportMethod = "get";
                DownloadUtils.reportRequest(entity, url_lists, null);
            }
        } catch (Exception e) {
            // Unlike reportDownloadEvents, the failure message is logged.
            DownloadUtils.e("e->" + e.getMessage());
            e.getStackTrace();
        }
    }
}
