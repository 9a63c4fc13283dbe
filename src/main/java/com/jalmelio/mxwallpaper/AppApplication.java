package com.jalmelio.mxwallpaper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.sdk.SdkInitializer;
import app.util.DeviceInfo;
import app.util.DpHolder;
import app.util.DpInitListener;
import app.wallpaper.ActivityLifecycleTracker;
import app.wallpaper.ApplicationHolder;
import app.wallpaper.SearchHintObserver;
import app.wallpaper.util.WallpaperUtils2;
import app.webview.GameLauncher;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.jalmelio.mxwallpaper.pojo.V3MainConfig;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import game.sdk.core.GameSdk;

import java.io.File;
import java.util.List;

/**
 * The app: process-wide state read by ActivityLifecycleTracker and the services, and the set-up that
 * nothing else does (stores, directories, lifecycle tracking, SDKs, the main config).
 */
public class AppApplication extends Application {
    public static final String MAIN_CONFIG_URL = "https://service.example/v4/api.php?do=V3.Main.Config";

    public static AppApplication instance;
    public static Context appContext;
    /** 0 in the foreground, 2 after the app went to the background, 1 on the return from it. */
    public static int foregroundState = 0;
    public static long launchTime;
    public static long backgroundTime;
    public boolean pendingBackground = false;
    public boolean returningFromBackground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        launchTime = System.currentTimeMillis();
        MMKV.initialize(this);

        WallpaperUtils2.application = this;
        WallpaperUtils2.appContext = appContext;
        File root = getExternalFilesDir(null);
        WallpaperUtils2.rootDir = (root != null ? root : getFilesDir()).getAbsolutePath();

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        SdkInitializer.init(this, new ApplicationHolder(this));
        UMConfigure.init(this, "UMENG_APPKEY", DeviceInfo.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null);
        DPSdk.init(this, "SDK_Setting.json", new DPSdkConfig.Builder()
                .initListener(new DpInitListener(DpHolder.getInstance())).build());
        GameSdk.initCmGameSdk(this, GameLauncher.readAsset(this, "cmgamesdk_startup_config.json"));

        // The search hint and the hot-tags address come from the main config.
        WallpaperUtils2.fetchTyped(WallpaperUtils2.fetchUrl(this, MAIN_CONFIG_URL), V3MainConfig.class)
                .subscribe(new SearchHintObserver(this));
    }

    /** True while this app's process is the one the user sees. */
    public static boolean isAppForeground(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(activity.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
