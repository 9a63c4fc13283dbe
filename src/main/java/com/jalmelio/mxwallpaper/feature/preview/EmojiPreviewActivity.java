/*
 * Previews one emoji image described by a PreviewInfo and lets the user save it to the photo album
 * or share it. An empty path extra marks a remote item: the download button shows, and save or
 * share first downloads the cover URL to the file chosen by getTargetFile. pendingAction tells the
 * download listener which of the two to finish with. A non-empty path marks a local file, which is
 * used as is. saveToAlbum copies GIFs byte for byte through MediaStore, while other images are
 * decoded and saved as bitmaps.
 */
package com.jalmelio.mxwallpaper.feature.preview;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.prefs.DefaultPreferences;
import app.download.DownloadManager;
import app.download.DownloadTask2;
import app.media.MediaFileUtils;
import app.wallpaper.util.WallpaperUtils2;
import com.bumptech.glide.Glide;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.BaseActivity;
import com.jalmelio.mxwallpaper.share.ShareDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

public class EmojiPreviewActivity extends BaseActivity {

    public PreviewInfo info;
    public String channel,firstTag;
    public View downloadView;
    public ImageView backgroundView, backButton;
    public DownloadTask2 downloadTask;
    public String path;
    public TextView localTagView;

    /**
     * 0 means nothing is pending; onComplete reads the value to choose between sharing and saving,
     * then resets it to 0.
     */
    public int pendingAction = 0;//1 下载，4 分享

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_preview);
        Intent intent = getIntent();
        // With no Intent, none of the views below are wired up.
        if (intent == null) {
            return;
        }
        info = intent.getParcelableExtra("info");
        channel = intent.getStringExtra("type");
        firstTag = intent.getStringExtra("first");
        path = intent.getStringExtra("path");
        // Only remote items report a browse event.
        if (TextUtils.isEmpty(path)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("Channel", channel);
            if (!TextUtils.isEmpty(firstTag)) {
                params.put("FirstTag", firstTag);
            }
            WallpaperUtils2.reportAgentEvent(this, "Wallpaper_Emoticons_Browse_ZXM", params);
        }
        downloadView = findViewById(R.id.download);
        localTagView = findViewById(R.id.local_tag);
        // A local item has nothing to download, so the download button is swapped for the local
        // tag.
        if (TextUtils.isEmpty(path)) {
            localTagView.setVisibility(View.GONE);
        }else {
            downloadView.setVisibility(View.GONE);
            localTagView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.share_img).setOnClickListener(v -> {
            // Sharing needs the file on disk; when it is missing, the share is deferred until the
            // download completes.
            if (getTargetFile().exists()) {
                shareImage();
            } else {
                pendingAction = 4;
                startDownload();
            }
        });
        backgroundView = findViewById(R.id.background);
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getTargetFile().exists()) {
                    saveToAlbum();
                } else {
                    pendingAction = 1;
                    startDownload();
                }
            }
        });
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadImage();
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public DownloadTask2.DownloadListener downloadListener = new DownloadTask2.DownloadListener() {
        @Override public void onStart(DownloadTask2 task) {

        }

        @Override public void onProgress(DownloadTask2 task, long soFar, long total) {
            double p = soFar * 1.0 / total;
            p *= 100;
            int progress = (int) Math.floor(p);
        }

        @Override public void onPause(DownloadTask2 task) {
            // A paused download redraws the preview but leaves pendingAction as it is.
            loadImage();
        }

        @Override public void onComplete(DownloadTask2 task) {
            // Clearing the task lets the next startDownload begin a new one.
            downloadTask = null;
            // A pending share finishes here with no download event reported; any other value,
            // including 1, saves to the album.
            if (pendingAction == 4) {
                pendingAction = 0;
                shareImage();
                return;
            }
            saveToAlbum();
            pendingAction = 0;

            HashMap<String, String> params = new HashMap<>();
            params.put("Channel", channel);
            params.put("Result", "success");
            if (!TextUtils.isEmpty(firstTag)) {
                params.put("FirstTag", firstTag);
            }
            WallpaperUtils2.reportAgentEvent(EmojiPreviewActivity.this, "Wallpaper_Emoticons_Download_ZXM", params);
            loadImage();

            // Records the cover URL in the default preferences under the downloaded file's name.
            DefaultPreferences.getInstance().setString(getTargetFile().getName(), info.cover.url);
            String name = "";
            // The reported name prefers id and falls back to title, the same order getTargetFile
            // uses.
            if (TextUtils.isEmpty(info.id)) {
                name = info.title;
            } else {
                name = info.id;
            }
            WallpaperUtils2.reportPortraitDownload(getApplicationContext(), name);
        }

        @Override public void onError(DownloadTask2 task, Throwable e) {
            // Redraws the preview and reports failure; pendingAction is left as it is.
            loadImage();
            Toast.makeText(EmojiPreviewActivity.this, R.string.download_failed, Toast.LENGTH_LONG).show();

            HashMap<String, String> params = new HashMap<>();
            params.put("Channel", channel);
            params.put("Result", "fail");
            if (!TextUtils.isEmpty(firstTag)) {
                params.put("FirstTag", firstTag);
            }
            WallpaperUtils2.reportAgentEvent(EmojiPreviewActivity.this, "Wallpaper_Emoticons_Download_ZXM", params);
        }
    };

    public final void startDownload() {
        // Before API 23, storage permission comes with install; from 23 on, a missing grant starts
        // a request and returns without creating a task.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!WallpaperUtils2.hasStoragePermission(this)) {
                WallpaperUtils2.requestStoragePermission(this);
                return;
            }
        }
        // Taps made while a task runs start nothing new, but they have already updated
        // pendingAction, so the running task's onComplete acts on the latest choice.
        if (downloadTask != null && downloadTask.running) {
            return;
        }
        String url = info.cover.url;
        File targetFile = getTargetFile();
        String parent = targetFile.getAbsolutePath();
        // The task is keyed by the cover URL and the target file's absolute path, and the listener
        // is attached before start.
        DownloadTask2 task = DownloadManager.INSTANCE.getTask(info.cover.url,getTargetFile().getAbsolutePath());
        task.listener = downloadListener;
        downloadTask = task;
        downloadTask.start();
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override public void onDestroy() {
        if (downloadTask != null) {
            // Only sets the task's cancelled flag; loadImage's isDestroyed check covers any
            // listener call made afterwards.
            downloadTask.cancelled = true;
        }
        super.onDestroy();
    }

    /**
     * Returns the local path when there is one. Otherwise it returns a file in mxlivepaper/emoji
     * under the app's external files dir, named by id, else title, else WallpaperUtils2.md5 of the
     * cover URL. A name that does not resolve to a direct child of that folder is replaced by the
     * md5 name: title "a/b" resolves under emoji/a and title ".." resolves above emoji, so both
     * fall back.
     */
    public final File getTargetFile() {
        if (!TextUtils.isEmpty(path)) {
            return new File(path);
        }
        String name = "";
        if (TextUtils.isEmpty(info.id)) {
            name = info.title;
        } else {
            name = info.id;
        }
        if (name == null) {
            name = "";
        }
        String url = info.cover.url;
        File file = getExternalFilesDir("mxlivepaper");
        File emojiDir = new File(file, "emoji");
        // Creates the folder so the download has somewhere to write.
        if (!emojiDir.exists()) {
            boolean b = emojiDir.mkdirs();
        }
        if (TextUtils.isEmpty(name)) {
            name = WallpaperUtils2.md5(url);
        }
        File targetFile = new File(emojiDir, name);
        if (!isDirectChild(emojiDir, targetFile)) {
            targetFile = new File(emojiDir, WallpaperUtils2.md5(url));
        }
        return targetFile;
    }

    /**
     * Compares canonical paths, so "..", symbolic links and nested separators are resolved before
     * the check; an IOException counts as not a child, which sends getTargetFile to the md5 name.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    public final void loadImage() {
        // Also reached from download callbacks, so it checks isDestroyed before starting a Glide
        // load.
        if (isDestroyed()) return;
        if (info.cover != null)
            Glide.with(this).load(info.cover.url).into(backgroundView);
        else
            Glide.with(this).load(path).into(backgroundView);
        // Each call logs enter_pic, including the redraws after a download pauses, fails or
        // completes.
        MobclickAgent.onEvent(EmojiPreviewActivity.this, "enter_pic");
    }

    /**
     * Callers reach this only after the target file exists or has just finished downloading.
     */
    public final void shareImage() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.filePath = getTargetFile().getAbsolutePath();
        shareDialog.show();

        HashMap<String, String> parms = new HashMap<>();
        parms.put("location", "表情");
        MobclickAgent.onEvent(EmojiPreviewActivity.this, "Wallpaper_Share_Click_YYN", parms);
    }

    public void saveToAlbum() {
        String path = getTargetFile().getAbsolutePath();

        File file = new File(path);

        Log.d("testpotrait", "saveImg====mInfo.cover.mime>" + info.cover.mime);
        boolean result = false;
        // GIFs are copied byte for byte so their animation survives; decoding them to a Bitmap
        // would keep a single frame.
        if (!TextUtils.isEmpty(info.cover.mime) && "image/gif".equalsIgnoreCase(info.cover.mime)) {
            // The display name is the target file name plus .gif, e.g. an id of 42 gives 42.gif.
            String fileName = file.getName() + ".gif";
            File sourceFile = new File(path);
            String type = info.cover.mime;
            if (sourceFile.exists()) {
                if (TextUtils.isEmpty(type))
                    type = "image/JPEG";
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, type);

                String targetPath = null;
                // From Q on, MediaStore places the file under Pictures via RELATIVE_PATH; earlier
                // versions need an absolute DATA path, kept in targetPath for the scan broadcast
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                } else {
                    targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/" + fileName;
                    values.put(MediaStore.Images.Media.DATA, targetPath);
                }
                try {
                    // Looks up an existing image by display name; if MediaFileUtils reports it
                    // present, the save counts as done without writing anything.
                    String srcPath = MediaFileUtils.queryImagePath(EmojiPreviewActivity.this, fileName);
                    if (!MediaFileUtils.exists(EmojiPreviewActivity.this, srcPath)) {
                        Uri uri = null;
                        // With no match a new MediaStore row is inserted; otherwise the returned
                        // string is parsed as the Uri to write into.
                        if (TextUtils.isEmpty(srcPath))
                            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        else
                            uri = Uri.parse(srcPath);
                        if (uri != null) {
                            OutputStream os = null;
                            os = getContentResolver().openOutputStream(uri);
                            if (os != null) {
                                FileInputStream inputStream = new FileInputStream(sourceFile);
                                byte buffer[] = new byte[1444];
                                int count;
                                while ((count = inputStream.read(buffer)) != -1) {
                                    os.write(buffer, 0, count);
                                }
                                try {
                                    os.close();
                                } catch (IOException e) {
                                }
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                }
                                // targetPath is set only below Q, so only then is the media
                                // scanner asked to index the new file.
                                if (!TextUtils.isEmpty(targetPath)) {
                                    File targetFile = new File(targetPath);
                                    Uri uri_scan = Uri.fromFile(targetFile);
                                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri_scan);
                                    sendBroadcast(scanIntent);
                                }
                                result = true;
                            }
                        }
                    } else {
                        result = true;
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                }
            }
            if (result) {
                Toast.makeText(EmojiPreviewActivity.this, "已保存至手机相册", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(EmojiPreviewActivity.this, "图片保存到相册失败！", Toast.LENGTH_LONG).show();
            }
        } else {
            Bitmap bitmap = null;
            try {
                // Other types are decoded to a Bitmap; a missing or undecodable file leaves bitmap
                // null, and then nothing is saved and no toast is shown.
                bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
            } catch (Exception e) {
            }

            Log.e("testpotrait", "save image====>" + info.title);

            // Saved through WallpaperUtils2 under info.title.
            if (bitmap != null)
                WallpaperUtils2.saveBitmapToAlbum(EmojiPreviewActivity.this, bitmap, info.title);
        }
    }
}
