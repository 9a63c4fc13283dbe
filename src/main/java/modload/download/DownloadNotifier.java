/*
 * Turns each status change of a DownloadInfo2 into side effects on the main thread. postStatus
 * sends the object to a Handler on the main looper. The handler renames a finished file with its
 * suffix, saves the info and segment rows, updates a per-package notification, broadcasts the
 * state to this app's own package, and shows toasts or starts installation. Because the message
 * carries the object itself, the handler sees its fields as they are when the message is handled,
 * not when it was posted. onError only logs.
 */
package modload.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import app.helper.AppHelper;
import app.wallpaper.util.WallpaperUtils2;

import modload.db.DownloadDbApi;
import modload.db.DownloadDbHelper;
import modload.exception.DownloadException;
import modload.info.DownloadInfo2;
import modload.info.DownloadThreadInfo;
import modload.notification.NotificationHelper;
import modload.DownloadUtils;

import com.jalmelio.sdk.modload.DownloadService;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Implements the otherwise empty DownloadListener; DownloadManager and DownloadTask2 cast their
 * listener back to this class to call postStatus.
 */
public class DownloadNotifier implements DownloadListener {
    public final Context context;
    /**
     * Must be a DownloadDbHelper, because the handler casts it to reach writableDb.
     */
    public DownloadDbApi dbApi;
    public final NotificationHelper notificationHelper;

    public final Handler handler;

    public DownloadNotifier(Context context, DownloadDbApi dbApi) {
        this.dbApi = dbApi;
        this.context = context;
        this.notificationHelper = new NotificationHelper(context);
        // Bound to the main looper, so every database write, notification, broadcast and toast
        // below runs on the UI thread, whichever download thread called postStatus.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                super.handleMessage(msg);
                final DownloadInfo2 downloadInfo = (DownloadInfo2) msg.obj;
                // Status 7 comes from DownloadManager.deleteDownload, which has already deleted
                // the rows. The save is skipped for it, but the notification, broadcast and switch
                // below still run.
                if (downloadInfo.getStatus() != 7) {
                    // Example: a completed path /x/file with suffix apk becomes /x/file.apk. If
                    // that name already exists, only the stored path is switched; if renameTo
                    // fails, the old path is kept.
                    if (downloadInfo.getStatus() == 5 && !TextUtils.isEmpty(downloadInfo.getSuffix())) {
                        String newFileName = downloadInfo.getPath() + "." + downloadInfo.getSuffix();
                        File oldFile = new File(downloadInfo.getPath());
                        File newFile = new File(newFileName);
                        if (!newFile.exists()) {
                            boolean result = oldFile.renameTo(newFile);
                            if (result) {
                                downloadInfo.setPath(newFileName);
                            }
                        } else {
                            downloadInfo.setPath(newFileName);
                        }
                    }
                    // The rename comes before this save so that the stored path matches the file
                    // on disk.
                    DownloadDbHelper dbHelper = (DownloadDbHelper) DownloadNotifier.this.dbApi;
                    dbHelper.writableDb.execSQL(DownloadDbHelper.SQL_SAVE_INFO,
                            new Object[]{downloadInfo.getId(), downloadInfo.getSupportRanges(),
                                    downloadInfo.getCreateAt(), downloadInfo.getUri(), downloadInfo.getPath(),
                                    downloadInfo.getSize(), downloadInfo.getProgress(), downloadInfo.getStatus(),
                                    downloadInfo.getExtraInfo(), downloadInfo.getPkgname(), downloadInfo.getTitle(),
                                    downloadInfo.getIcon(), downloadInfo.getWithNotify(),
                                    downloadInfo.getAutoInstall(), downloadInfo.getSuffix(),
                                    downloadInfo.getLevel()});
                    // One segment row is written per DownloadThreadInfo, so each segment's start,
                    // end and progress are stored together with the info row.
                    if (downloadInfo.getDownloadThreadInfos() != null) {
                        for (DownloadThreadInfo threadInfo : downloadInfo.getDownloadThreadInfos()) {
                            dbHelper.writableDb.execSQL(DownloadDbHelper.SQL_SAVE_THREAD_INFO,
                                    new Object[]{threadInfo.getId(), threadInfo.getThreadId(),
                                            threadInfo.getDownloadInfoId(), threadInfo.getUri(),
                                            threadInfo.getStart(), threadInfo.getEnd(), threadInfo.getProgress()});
                        }
                    }
                }
                // 通知栏显示下载状态
                NotificationHelper helper = DownloadNotifier.this.notificationHelper;
                // The label lets the completed-status branch leave the notification block with
                // break when the downloaded file is missing. The broadcast and toasts still
                // follow, and any exception inside the block is printed without stopping them
                // either.
                showNotification:
                {
                    try {
                        String contentText = "";
                        // Only infos with withNotify get a notification; the others still get the
                        // broadcast and toasts.
                        if (downloadInfo.isWithNotify()) {
                            String icon = downloadInfo.getIcon();
                            String title = downloadInfo.getTitle();
                            String displayTitle;
                            if (!TextUtils.isEmpty(title)) {
                                displayTitle = title;
                            } else {
                                displayTitle = "精彩内容";
                            }
                            long size = downloadInfo.getSize();
                            long progress = downloadInfo.getProgress();
                            // Build.VERSION.SDK is the API level as a string and is parsed here;
                            // below 11 no notification is built.
                            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                                // Builders are cached per package name, so repeated updates for
                                // one package reuse the same builder. Its large icon is loaded
                                // only when the builder is first created.
                                NotificationCompat.Builder builder = helper.builders.get(downloadInfo.getPkgname());
                                if (builder == null) {
                                    // From API 26 a builder needs a channel id, here orexdl.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        builder = new NotificationCompat.Builder(helper.context, "orexdl");
                                    } else {
                                        builder = new NotificationCompat.Builder(helper.context);
                                    }
                                    helper.builders.put(downloadInfo.getPkgname(), builder);
                                    builder.setLargeIcon(helper.loadIcon(icon));
                                }
                                // Locale.US symbols keep the decimal separator a dot, so
                                // Float.parseFloat can read the result. Example: 3,145,728 bytes
                                // formats as 3.00, parses as 3.0 and shows as 总大小:3.0MB; 524,288
                                // bytes formats as .50 and parses as 0.5.
                                DecimalFormat format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                                float progressMb = Float.parseFloat(
                                        format.format(downloadInfo.getProgress() / 1024.0F / 1024.0F));
                                float sizeMb = Float.parseFloat(
                                        format.format(downloadInfo.getSize() / 1024.0F / 1024.0F));
                                String progressText = progressMb < 1.0F && !String.valueOf(progressMb).contains("0.")
                                        ? "0." + progressMb : "" + progressMb;
                                String sizeText = sizeMb < 1.0F && !String.valueOf(sizeMb).contains("0.")
                                        ? "0." + sizeMb : "" + sizeMb;
                                String totalText = "总大小:" + sizeText + "MB";
                                String doneText = "已完成:" + progressText + "MB,";
                                File file = new File(downloadInfo.getPath());
                                new Bundle();
                                // Status 1 gets no notification, although the builder above is
                                // still created and cached.
                                int status = downloadInfo.getStatus();
                                if (status != 1) {
                                    Intent intent;
                                    if (status == 2) {
                                        title = "正在下载 " + displayTitle;
                                        // The progress bar uses the raw byte counts, cast to int,
                                        // as its maximum and current value.
                                        builder.setProgress((int) size, (int) progress, false);
                                        contentText = doneText + totalText;
                                        builder.setSmallIcon(android.R.drawable.stat_sys_download);
                                        intent = null;
                                    } else if (status == 3) {
                                        title = "等待下载 " + displayTitle;
                                        intent = null;
                                    } else if (status == 5) {
                                        title = displayTitle + " 下载完成";
                                        // A completed download shows a full bar by passing size as
                                        // both the maximum and the progress.
                                        int total = (int) size;
                                        builder.setProgress(total, total, false);
                                        builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                                        String path = downloadInfo.getPath();
                                        // A missing file ends the notification block here, so no
                                        // completion notification is posted.
                                        if (!file.exists()) {
                                            break showNotification;
                                        }
                                        PackageManager packageManager = helper.context.getPackageManager();
                                        PackageInfo packageArchiveInfo;
                                        try {
                                            // getPackageArchiveInfo returns null when the file
                                            // cannot be parsed as a package. Exceptions are mapped
                                            // to null as well, so both cases take the open-file
                                            // path.
                                            packageArchiveInfo = packageManager.getPackageArchiveInfo(path, 5);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            packageArchiveInfo = null;
                                        }
                                        if (packageArchiveInfo == null) {
                                            // 不是安装包时打开文件
                                            intent = DownloadUtils.getOpenFileIntent(helper.context, path);
                                            if (intent == null) {
                                                helper.notificationManager.cancel((int) downloadInfo.getCreateAt());
                                            }
                                        } else if (downloadInfo.isAutoInstall()) {
                                            // From API 26, installing needs the permission to
                                            // install unknown apps. When it is missing a request
                                            // is issued, but the install intent is still attached
                                            // to the notification.
                                            if (Build.VERSION.SDK_INT >= 26
                                                    && !helper.context.getPackageManager().canRequestPackageInstalls()) {
                                                DownloadUtils.requestInstallPermission(helper.context);
                                            }
                                            intent = DownloadUtils.getInstallIntent(helper.context, file);
                                        } else {
                                            intent = null;
                                        }
                                    } else {
                                        if (status == 6) {
                                            title = displayTitle + " 下载失败";
                                        }
                                        intent = null;
                                    }
                                    if (intent != null) {
                                        // With FLAG_UPDATE_CURRENT, an existing matching
                                        // PendingIntent is kept and takes this intent's extras.
                                        builder.setContentIntent(PendingIntent.getActivity(helper.context, 0, intent,
                                                PendingIntent.FLAG_UPDATE_CURRENT));
                                    }
                                    builder.setContentTitle(title).setContentText(contentText);
                                    builder.setAutoCancel(true);
                                    builder.setDefaults(Notification.DEFAULT_LIGHTS);
                                    Notification notification = builder.getNotification();
                                    // The id is createAt truncated to int, the same key the cancel
                                    // above uses, so each update replaces this task's earlier
                                    // notification.
                                    helper.notificationManager.notify((int) downloadInfo.getCreateAt(), notification);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 本app内部的广播
                {
                    Context context = DownloadNotifier.this.context;
                    // Sent only when the package name is non-empty, and limited by setPackage to
                    // receivers in this app's own package.
                    if (null != context && !TextUtils.isEmpty(downloadInfo.getPkgname())) {
                        Intent localIntent = new Intent();
                        localIntent.setAction("com.jalmelio.sdk.modload.CALLBACK");
                        localIntent.setPackage(context.getPackageName());
                        localIntent.putExtra("id", downloadInfo.getId());
                        localIntent.putExtra("package", downloadInfo.getPkgname());
                        localIntent.putExtra("progress", downloadInfo.getProgress());
                        localIntent.putExtra("path", downloadInfo.getPath());
                        localIntent.putExtra("size", downloadInfo.getSize());
                        localIntent.putExtra("url", downloadInfo.getUri());
                        localIntent.putExtra("status", downloadInfo.getStatus());
                        context.sendBroadcast(localIntent);
                    }
                }
                // Toasts and install handling run after the broadcast for every status, 7
                // included.
                int status = downloadInfo.getStatus();
                switch (status) {
                    case 1:
                        Toast.makeText(DownloadNotifier.this.context, "开始下载...", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(DownloadNotifier.this.context, "等待下载...", Toast.LENGTH_SHORT).show();
                        break;
                    // On completion the info is passed to WallpaperUtils2.reportExtraInfo with the
                    // tag download, before any install attempt.
                    case 5:
                        WallpaperUtils2.reportExtraInfo("download", DownloadNotifier.this.context, downloadInfo);
                        // Auto-install is attempted here as well as through the notification's
                        // content intent, and only for files that parse as a package.
                        if (downloadInfo.isAutoInstall()) {
                            Context installContext = DownloadNotifier.this.context;
                            String path = downloadInfo.getPath();
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                if (file.exists()) {
                                    PackageManager packageManager = installContext.getPackageManager();
                                    PackageInfo packageArchiveInfo;
                                    try {
                                        packageArchiveInfo = packageManager.getPackageArchiveInfo(path, 5);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        packageArchiveInfo = null;
                                    }
                                    if (packageArchiveInfo != null) {
                                        // Without the install permission on API 26 and up, only
                                        // the permission request is made and the installer is not
                                        // started.
                                        if (Build.VERSION.SDK_INT >= 26
                                                && !installContext.getPackageManager().canRequestPackageInstalls()) {
                                            DownloadUtils.requestInstallPermission(installContext);
                                        } else {
                                            // A failure to start the installer is ignored.
                                            try {
                                                Intent intent = DownloadUtils.getInstallIntent(installContext, file);
                                                if (intent != null) {
                                                    installContext.startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        };
    }

    /**
     * 里面进行发通知等操作。完成之后可以触发跳转动作
     *
     * @param downloadInfo 状态变化的下载信息
     */
    public void postStatus(DownloadInfo2 downloadInfo) {
        // The what code is the id's hash code; handleMessage reads only obj.
        Message msg = handler.obtainMessage(downloadInfo.getId().hashCode());
        msg.obj = downloadInfo;
        msg.sendToTarget();
        // Progress updates (status 2) log the bytes done and the total size; every other status
        // logs its status value.
        if (downloadInfo.getStatus() != 2) {
            DownloadUtils.log(AppHelper.newBuilder("status change===>").append(downloadInfo.getStatus()).toString());
        }
        if (downloadInfo.getStatus() == 2)
            DownloadUtils.log(AppHelper.newBuilder("progress:").append(downloadInfo.getProgress()).
                    append(",size:").append(downloadInfo.getSize()).toString());
    }

    public void onError(DownloadInfo2 downloadInfo, DownloadException e) {
        // Exceptions with code 7 are dropped silently. The rest are logged only when
        // DownloadService.debug is set, and no status change is posted for either.
        if (e.getCode() == 7) {
            return;
        }
        String log = AppHelper.newBuilder("handle exception===>").append(e.getMessage()).toString();
        if (DownloadService.debug)
            Log.e("modload error", log);
    }

}
