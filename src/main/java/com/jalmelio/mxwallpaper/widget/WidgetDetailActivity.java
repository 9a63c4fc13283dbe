/*
 * Shows a widget's preview image, downloads the widget file and then opens the widget editor on
 * it. The screen is opened either by a deep link carrying a "widgetId" query parameter, which
 * sends a signed info request whose result is handled by separate success and error actions, or by
 * extras set in start2 or start3, which load the preview directly. The download button's text
 * doubles as state: once it reads the "apply" string, a click opens the editor on the local file
 * instead of downloading. The widget, preview-picture and update-APK downloads each keep their own
 * DownloadTask and callback. A layoutId that is not a known ThemeType leads to an upgrade dialog
 * instead, which downloads an APK and installs it, sending the user to the unknown-sources
 * settings screen first if needed.
 */
package com.jalmelio.mxwallpaper.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget.WidgetDetailErrorAction;
import app.widget.WidgetDetailSuccessAction;
import app.widget.WidgetNoopRunnable;
import app.wallpaper.util.WallpaperUtils2;
import widget.editor.introduce.IntroduceActivity;
import app.widget.theme.ThemeType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.WidgetDetailInfo;
import com.jalmelio.widget.WidgetEditorActivity;
import com.jalmelio.widget.utils.AppUtils;
import com.jalmelio.widget.utils.IntentUtils;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.SimpleDateUtils;
import com.jalmelio.widget.utils.ToastUtils;
import com.jalmelio.widget.utils.WidgetFileUtils;
import com.jalmelio.widget.utils.downloader.DownloadTask;
import com.jalmelio.widget.utils.downloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class WidgetDetailActivity extends IntroduceActivity implements View.OnClickListener {


    /**
     * Local path of the most recently started APK download; installApk reads it again after the
     * settings screen returns.
     */
    public String apkPath = "";
    /**
     * Each task is reused while it is still running, so repeated clicks never start a second
     * download of the same kind.
     */
    public DownloadTask widgetDownloadTask, picDownloadTask, apkDownloadTask;
    public AlertDialog upgradeDialog;
    public Button upgradeButton, mDownloadButton;
    /**
     * Set to 0 for deep links and start3 launches, and to the "source" extra for start2 launches;
     * a value of 1 makes startWidgetDownload require the widget file to exist already.
     */
    public int source = 0;
    public String layoutId, imageUrl, fileUrl, fileMd5, title, widgetId;
    public DownloadTask.DownloadCallback widgetDownloadCallback = new DownloadTask.DownloadCallback() {
        @Override
        public void onStart(DownloadTask downloadTask) {
            LogUtils.e("downloadCallback--onStart");
        }

        @Override
        public void onProgress(DownloadTask downloadTask, long currentSize, long totalSize) {
            // Percent of bytes received: for example, 512 of 2048 gives (int) 25.0 = 25, which is
            // shown after the download hint text.
            int percent = (int) (currentSize * 100f / totalSize);
            LogUtils.e("downloadCallback--onProgress--percent=" + percent);
            mDownloadButton.setText(getString(R.string.detail_download_hint) + percent + "%");

        }

        @Override
        public void onCanceled(DownloadTask downloadTask) {
            LogUtils.e("downloadCallback--onCanceled");
        }

        @Override
        public void onCompleted(DownloadTask downloadTask) {
            LogUtils.e("downloadCallback--onCompleted");
            ToastUtils.shortToast(WidgetDetailActivity.this, R.string.detail_download_succeed);
            // Switching the label to the apply string is what makes the next click open the editor
            // rather than download again.
            mDownloadButton.setText(getString(R.string.detail_download_apply));
            WidgetEditorActivity.start(WidgetDetailActivity.this, downloadTask.getDstFile().getAbsolutePath(), source, layoutId);
            // Clearing the reference lets a later startWidgetDownload create a new task.
            widgetDownloadTask = null;
            isDestroyed();
        }

        @Override
        public void onFailed(DownloadTask downloadTask, Throwable throwable) {
            LogUtils.e("downloadCallback--onFailed--e=" + throwable);
            ToastUtils.shortToast(WidgetDetailActivity.this, R.string.detail_download_failed);
        }
    };
    public DownloadTask.DownloadCallback apkDownloadCallback = new DownloadTask.DownloadCallback() {
        @Override
        public void onStart(DownloadTask downloadTask) {
            LogUtils.e("downloadCallback2--onStart");
        }

        @Override
        public void onProgress(DownloadTask downloadTask, long currentSize, long totalSize) {
            int percent = (int) (currentSize * 100f / totalSize);
            LogUtils.e("downloadCallback2--onProgress--percent=" + percent);
            if (upgradeButton != null) {
                upgradeButton.setText(getString(R.string.detail_download_hint) + percent + "%");
            }
        }

        @Override
        public void onCanceled(DownloadTask downloadTask) {
            LogUtils.e("downloadCallback2--onCanceled");
        }

        @Override
        public void onCompleted(DownloadTask downloadTask) {
            LogUtils.e("downloadCallback2--onCompleted");
            if (upgradeDialog != null) {
                upgradeDialog.dismiss();
            }
            if (upgradeButton != null) {
                upgradeButton.setText(getString(R.string.detail_download_ok));
            }
            ToastUtils.shortToast(WidgetDetailActivity.this, R.string.detail_download_succeed);
            // Installs from apkPath, which startApkDownload set before starting this task.
            installApk(WidgetDetailActivity.this, apkPath);
        }

        @Override
        public void onFailed(DownloadTask downloadTask, Throwable throwable) {
            LogUtils.e("downloadCallback2--onFailed--e=" + throwable);
            ToastUtils.shortToast(WidgetDetailActivity.this, R.string.detail_download_failed);
        }
    };
    /**
     * The picture download only logs its progress; no view depends on it.
     */
    public DownloadTask.DownloadCallback picDownloadCallback = new DownloadTask.DownloadCallback() {
        @Override
        public void onStart(DownloadTask downloadTask) {
            LogUtils.e("downloadCallbackPic--onStart");
        }

        @Override
        public void onProgress(DownloadTask downloadTask, long currentSize, long totalSize) {
            int percent = (int) (currentSize * 100f / totalSize);
            LogUtils.e("downloadCallbackPic--onProgress--percent=" + percent);

        }

        @Override
        public void onCanceled(DownloadTask downloadTask) {
            LogUtils.e("downloadCallbackPic--onCanceled");
        }

        @Override
        public void onCompleted(DownloadTask downloadTask) {
            LogUtils.e("downloadCallbackPic--onCompleted");
        }

        @Override
        public void onFailed(DownloadTask downloadTask, Throwable throwable) {
            LogUtils.e("downloadCallbackPic--onFailed--e=" + throwable);
        }
    };


    /**
     * Unlike start3, this passes source explicitly and sends no title, so the analytics event on
     * screen open records a null name.
     */
    public static void start2(Context mContext, String layoutId, String imageUrl, String fileUrl, String fileMd5, int source) {
        Bundle bundle = new Bundle();
        bundle.putInt("source", source);
        bundle.putString("layoutId", layoutId);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("fileUrl", fileUrl);
        bundle.putString("fileMd5", fileMd5);
        IntentUtils.intent(mContext, WidgetDetailActivity.class, bundle);
    }


    /**
     * The picture is stored under fileMd5 + layoutId in the widget picture folder; the name must
     * pass isLocalName, otherwise nothing is downloaded.
     */
    public final void startPicDownload() {
        if (picDownloadTask == null || !picDownloadTask.isRunning()) {
            String picId = fileMd5 + layoutId;
            if (!isLocalName(picId)) {
                return;
            }
            picDownloadTask = FileDownloader.getInstance().create(imageUrl, WidgetFileUtils.getWidgetPathPic(this, picId).getAbsolutePath());
            picDownloadTask.setCallback(picDownloadCallback);
            picDownloadTask.start();
        }
    }

    public final void loadPreview() {
        // Both the memory cache and the disk cache are skipped, so the preview is fetched again on
        // every load.
        Glide.with(this).load(imageUrl).placeholder(R.mipmap.widget_detail_holder)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) findViewById(R.id.iv_widget_pre));
        // If the widget file already exists locally, the button switches straight to apply and
        // only the picture is fetched.
        if (isLocalName(fileMd5 + layoutId) && new File(WidgetFileUtils.getWidgetPath(this) + "/" + fileMd5 + layoutId).exists()) {
            mDownloadButton.setText(R.string.detail_download_apply);
            startPicDownload();
        }
    }

    /**
     * The dialog is built once and reused; its upgrade button starts the APK download, whose
     * callback writes progress into that same button.
     */
    public final void showUpgradeDialog() {
        if (upgradeDialog != null) {
            upgradeDialog.show();
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_detail_download_upgrade_2, null, false);
        upgradeDialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upgradeDialog.dismiss();
            }
        });
        upgradeButton = (Button) view.findViewById(R.id.btn_upgrade);
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startApkDownload(WidgetDetailActivity.this);
            }
        });
        upgradeDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the request code installApk uses when it opens the unknown-sources settings
        // screen; on return the install is tried again, and that call checks the permission once
        // more.
        if (requestCode == 10086) {
            LogUtils.e("onActivityResult");
            installApk(this, apkPath);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_download) {
            // The label is compared as text, so the button's current wording decides between
            // applying and downloading.
            if (getString(R.string.detail_download_apply).equals(mDownloadButton.getText())) {
                boolean hasLayout;
                try {
                    // valueOf throws for any name that is not in the enum, and for null, so either
                    // case counts as having no layout and leads to the upgrade dialog.
                    ThemeType.valueOf(layoutId);
                    hasLayout = true;
                } catch (Exception e) {
                    hasLayout = false;
                }
                if (!hasLayout) {
                    showUpgradeDialog();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !WallpaperUtils2.hasStoragePermission(this)) {
                        WallpaperUtils2.requestStoragePermission(this);
                    } else {
                        // The editor opens on the widget file under fileMd5 + layoutId, the same
                        // name the download writes to.
                        WidgetEditorActivity.start(this, WidgetFileUtils.getWidgetPath(this, (fileMd5 + layoutId)).getAbsolutePath(), source, layoutId);
                    }
                }
            } else {
                startWidgetDownload();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_detail);
        mDownloadButton = findViewById(R.id.btn_download);
        mDownloadButton.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // In this branch only source and widgetId are set here; the other fields stay as they
            // are until the request's success action runs.
            Uri data = getIntent().getData();
            LogUtils.e("getData--data=" + data);
            if (data != null) {
                source = 0;
                widgetId = getIntent().getData().getQueryParameter("widgetId");
                if (!TextUtils.isEmpty(widgetId)) {
                    // Common parameters and the id are added before signing, because the signature
                    // covers the finished query; the request runs on the io scheduler and its
                    // result is delivered on the main thread.
                    HttpUrl.Builder builder = HttpUrl.get("https://wallpaper.api.example/v4/widget.php?do=Theme.ShowList.Info").newBuilder();
                    WallpaperUtils2.addCommonParams(builder, this);
                    builder.addQueryParameter("id", widgetId);
                    WallpaperUtils2.fetchTyped(WallpaperUtils2.signRequest(builder).build().toString(), WidgetDetailInfo.class)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WidgetDetailSuccessAction(this), new WidgetDetailErrorAction(this), new WidgetNoopRunnable(this));
                }
            } else {
                source = getIntent().getIntExtra("source", 0);
                layoutId = getIntent().getStringExtra("layoutId");
                imageUrl = intent.getStringExtra("imageUrl");
                fileUrl = intent.getStringExtra("fileUrl");
                fileMd5 = intent.getStringExtra("fileMd5");
                title = intent.getStringExtra("title");

                LogUtils.e("getData--mLayoutId=" + layoutId + ",mImageUrl=" + imageUrl + ",mFileUrl=" + fileUrl + ",mFileMd5=" + fileMd5 + ",mSource=" + source);
                // The "show" analytics event is sent only for source 0, that is, for start3
                // launches or launches without the extra.
                if (source == 0) {
                    HashMap<String, String> mHashMap = new HashMap<>();
                    mHashMap.put("name", title);
                    MobclickAgent.onEvent(WallpaperUtils2.application, "Wallpaper_Show_Theme_YYN", mHashMap);
                    LogUtils.e("--MobclickAgent--Wallpaper_Show_Theme_YYN--title=" + title);
                }
                loadPreview();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e("onRequestPermissionsResult--requestCode=" + requestCode);
        // Only a grant for request code 1024, with its first result granted, retries the widget
        // download; a denial leaves the screen unchanged.
        if (requestCode == 1024 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startWidgetDownload();
        }
    }

    public static void start3(Context mContext, String layoutId, String imageUrl, String fileUrl, String fileMd5, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("layoutId", layoutId);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("fileUrl", fileUrl);
        bundle.putString("fileMd5", fileMd5);
        bundle.putString("title", title);
        IntentUtils.intent(mContext, WidgetDetailActivity.class, bundle);
    }


    /**
     * The checks run in order: network, known layout, permission on Android M and later, a safe
     * file name, and, for source 1, an existing file. Each failing check shows a toast or the
     * dialog and stops the download.
     */
    public final void startWidgetDownload() {
        if (!WallpaperUtils2.isNetworkAvailable(this)) {
            ToastUtils.shortToast(this, getResources().getString(R.string.network_no));
            return;
        }

        boolean hasLayout;
        try {
            ThemeType.valueOf(layoutId);
            hasLayout = true;
        } catch (Exception e) {
            hasLayout = false;
        }
        if (!hasLayout) {
            showUpgradeDialog();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !WallpaperUtils2.hasStoragePermission(this)) {
            WallpaperUtils2.requestStoragePermission(this);
            return;
        }
        if (!isLocalName(fileMd5 + layoutId)) {
            ToastUtils.shortToast(this, R.string.detail_download_failed);
            return;
        }
        if (source == 1 && !WidgetFileUtils.getWidgetPath(this, (fileMd5 + layoutId)).exists()) {
            ToastUtils.shortToast(this, R.string.detail_download_failed);
            return;
        }
        // While a widget task is running, clicks are ignored, so the analytics event and the
        // picture download fire once per real start.
        if (widgetDownloadTask == null || !widgetDownloadTask.isRunning()) {
            widgetDownloadTask = FileDownloader.getInstance()
                    .create(fileUrl, WidgetFileUtils.getWidgetPath(this, fileMd5 + layoutId)
                            .getAbsolutePath()).setCallback(widgetDownloadCallback);

            widgetDownloadTask.start();
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("name", title);
            MobclickAgent.onEvent(WallpaperUtils2.application, "Wallpaper_Download_Theme_YYN", mHashMap);
            LogUtils.e("--MobclickAgent--Wallpaper_Download_Theme_YYN--title=" + title);
            // The preview picture is fetched alongside the widget file, under the same fileMd5 +
            // layoutId name.
            startPicDownload();
        }
    }

    /**
     * True only for a single plain file name. For example, "abc123CLOCK" passes, while "a/b" fails
     * because new File("a/b").getName() is "b"; an empty name, null, "." and ".." are rejected
     * too.
     */
    private static boolean isLocalName(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.equals(new File(name).getName());
    }

    /**
     * Static and given the activity, so it can be called from the dialog's click listener; the
     * file name starts with the date from getymd, so downloads on the same day share one name.
     */
    public static void startApkDownload(WidgetDetailActivity activity) {
        if (!WallpaperUtils2.isNetworkAvailable(activity)) {
            ToastUtils.shortToast(activity, activity.getResources().getString(R.string.network_no));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !WallpaperUtils2.hasStoragePermission(activity)) {
            WallpaperUtils2.requestStoragePermission(activity);
            return;
        }
        // A running APK task is left alone, so repeated upgrade clicks neither restart it nor
        // change apkPath.
        if (activity.apkDownloadTask == null || !activity.apkDownloadTask.isRunning()) {
            String date = SimpleDateUtils.getymd(new Date());
            activity.apkPath = WidgetFileUtils.getBasePath(activity, WidgetFileUtils.dirApp + date + "_mxwallpaper.apk");
            activity.apkDownloadTask = FileDownloader.getInstance()
                    .create("https://download.example/bd/app/latest", WidgetFileUtils.getAppPath(activity, date + "_mxwallpaper.apk").getAbsolutePath())
                    .setCallback(activity.apkDownloadCallback);
            activity.apkDownloadTask.start();
        }
    }

    public final void installApk(Context mContext, String path) {
        // On Android O and later, installing needs the unknown-sources permission. Without it, a
        // toast explains this, and 2000 ms later the settings screen for this package opens; its
        // result is handled by onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean isAllowInstall = getPackageManager().canRequestPackageInstalls();
            if (isAllowInstall) {
                LogUtils.e("haveInstallPermission");
                AppUtils.installApk(mContext, path);
            } else {
                LogUtils.e("haveInstallPermission--no");
                ToastUtils.shortToast(WidgetDetailActivity.this, R.string.detail_install_hint);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Uri packageURI = Uri.parse("package:"
                                + AppUtils.getPackageName(WidgetDetailActivity.this));
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, 10086);
                    }
                }, 2000);
            }
        } else {
            AppUtils.installApk(mContext, path);
        }

    }


}
