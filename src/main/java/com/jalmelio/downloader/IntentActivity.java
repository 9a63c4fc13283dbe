/*
 * Runs with no screen: it acts on an Intent whose extras hold a "tag" and a FileEntity under
 * "data", then always finishes. For a paused or failed download that is not yet complete, it
 * restarts DownloadService with the item marked as downloading and resumes the downloader already
 * queued for that item. For a completed download, it finds the file in the target folder and opens
 * it with ACTION_VIEW. Any exception is printed and swallowed, so the activity closes either way.
 */
package com.jalmelio.downloader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import lib.common.base.util.DownloadUtils;
import lib.download.core.DownloadHelper;
import lib.download.core.Downloader;
import lib.download.core.manager.DownloadManager;
import lib.download.core.model.DownType;
import lib.download.core.model.DownloadTask;
import lib.download.core.model.FileState;
import lib.download.core.util.MimeTypes;

import okhttp3.HttpUrl;

import java.io.File;
import java.util.List;

public class IntentActivity extends Activity {
    /**
     * Static, so it is created on the first launch and shared by every later instance of this
     * activity.
     */
    public static DownloadManager downloadManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (downloadManager == null) downloadManager = new DownloadManager(IntentActivity.this);
            Bundle bundle = getIntent().getExtras();
            // If the tag is missing or empty, nothing happens and the activity just finishes.
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("tag"))) {
                String tag = bundle.getString("tag");
                // May be null; each branch checks before using it.
                FileEntity fileEntity = bundle.getParcelable("data");
                switch (tag) {
                    case "download_pause":
                    case "download_fail": {
                        // restart an unfinished download through the service
                        if (fileEntity != null && fileEntity.downType != DownType.PLUGIN
                                && fileEntity.downType != DownType.OTHER && (fileEntity.downloadSize != fileEntity.totalSize
                                || fileEntity.downloadSize == 0)) {

                            // Reached only for items that are neither PLUGIN nor OTHER and are
                            // unfinished. For example, 300 of 1000 bytes restarts and 1000 of 1000
                            // is skipped, but 0 of 0 still restarts because of the zero check.
                            Intent intent0 = new Intent(IntentActivity.this, DownloadService.class);
                            Bundle bundle0 = new Bundle();
                            // The state is set before parceling so the service receives the item
                            // already marked as downloading.
                            fileEntity.fileState = FileState.STATE_DOWNLOADING;
                            bundle0.putParcelable("itemdata", fileEntity);
                            intent0.putExtras(bundle0);
                            // Started from the application context because this activity finishes
                            // right after.
                            getApplicationContext().startService(intent0);

                            DownloadHelper managerUtil = new DownloadHelper();
                            Downloader downloader0 = null;
                            // Looks up a task by item id in the service's static queue. If none is
                            // queued, only the service start above takes effect.
                            DownloadTask task0 = DownloadService.downloadQueue.getTask(fileEntity.itemId);
                            if (task0 != null) {
                                downloader0 = task0.downloader;
                            }
                            if (downloader0 != null) {
                                managerUtil.resumeDownload(fileEntity, downloader0);
                            }
                        }
                    }
                    break;
                    case "download_complete":
                        if (fileEntity != null && fileEntity.downType != DownType.OTHER) {
                            DownloadUtils.i("跳转到下载完成后的安装界面");
                            File file = null;
                            // With no extension, the file name is the last segment of the URL
                            // path, so ".../files/app.apk" gives "app.apk". A URL that can't be
                            // parsed throws and is caught below.
                            if (fileEntity.extension == null) {
                                // 获取文件名
                                List<String> parts = HttpUrl.get(fileEntity.url).pathSegments();
                                String fileName = parts.get(parts.size() - 1);
                                file = new File(fileEntity.targetFolder, fileName);
                            } else if (!TextUtils.isEmpty(fileEntity.fileName) && !TextUtils.isEmpty(fileEntity.extension)) {
                                file = new File(fileEntity.targetFolder, fileEntity.fileName + "." + fileEntity.extension);
                            }
                            if (file != null && file.exists()) {
                                DownloadUtils.i("MimeTypes.getMimeType(item.extension->" + MimeTypes.getMimeType(fileEntity.extension));
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri uri;
                                if (Build.VERSION.SDK_INT >= 24) {
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    uri = FileProvider.getUriForFile(DownloadHelper.context, DownloadHelper.authority, file);
                                    DownloadUtils.d("contentUri:" + uri.toString());
                                    intent.setDataAndType(uri, MimeTypes.getMimeType(fileEntity.extension));
                                } else {
                                    uri = Uri.fromFile(file);
                                    intent.setDataAndType(uri, MimeTypes.getMimeType(fileEntity.extension));
                                }
                                // If no app handles the MIME type, this throws
                                // ActivityNotFoundException, which the outer catch absorbs.
                                startActivity(intent);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path, including after an exception.
        finish();
    }
}
