package com.jalmelio.mxwallpaper.feature.home.talnebex.service;

import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.wallpaper.util.WallpaperUtils2;
import talnebex.BitmapLoader;
import talnebex.service.ServicePrefs;

import com.jalmelio.mxwallpaper.AppApplication;
import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.talnebex.view.ExoVideoView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewService extends Service {

    public static boolean isShowing = false;
    public ExoVideoView videoView;
    public WindowManager windowManager;
    public ImageView imageView;
    public View rootView;
    public int alpha;
    public String themePackage;
    public String themePath;
    public String filePath = null;
    public boolean isVideo = false;
    public String currentPackage = null, foregroundPackage = "a";
    public List<String> allowedPackages = new ArrayList<String>();
    public boolean polling = false;
    public Handler handler = new Handler();
    public Runnable pollTask = new Runnable() {
        public void run() {

            if (polling) {
                Context context = AppApplication.appContext;
                long endTime = System.currentTimeMillis();
                long beginTime = endTime - 7 * 24 * 60 * 60 * 1000L;
                List<UsageStats> statsList = ((UsageStatsManager) context.getApplicationContext().getSystemService(Context.USAGE_STATS_SERVICE))
                        .queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
                UsageStats recentStats = null;
                if (statsList == null || statsList.size() == 0) {
                    statsList = null;
                }
                // 取最近使用的应用
                if (statsList != null && !statsList.isEmpty()) {
                    for (UsageStats stats : statsList) {
                        if (recentStats == null || recentStats.getLastTimeUsed() < stats.getLastTimeUsed()) {
                            recentStats = stats;
                        }
                    }
                }
                currentPackage = recentStats != null ? recentStats.getPackageName() : "";

                if (currentPackage != null && currentPackage.contains(".") && (!currentPackage.equals(foregroundPackage))) {
                    foregroundPackage = currentPackage;

                    // 前台应用是否在允许列表中
                    boolean isAlowedPackage = false;
                    Iterator<String> old = allowedPackages.iterator();
                    while (old.hasNext()) {
                        if (old.next().equals(foregroundPackage)) {
                            isAlowedPackage = true;
                            break;
                        }
                    }


                    if (isAlowedPackage) showWallpaper();
                    else removeWallpaper();

                }
            }
            handler.postDelayed(pollTask, 1000);
        }
    };

    /*
  这个service不需要binding
 */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /*
  service初始化的时候调用
 */
    @Override
    public void onCreate() {
        super.onCreate();
        allowedPackages.clear();
        allowedPackages.add("com.tencent.mm"); // 肯定是支持微信的
        allowedPackages.add("com.tencent.mobileqq"); // 肯定是支持qq的
        allowedPackages.add("android");      // 默认是支持安卓的
        rootView = LayoutInflater.from(this).inflate(R.layout.service_display, null);
        imageView = (ImageView) rootView.findViewById(R.id.image_display_imageview);

        videoView = rootView.findViewById(R.id.video_content);
        if (videoView.getPlayer().isActive()) {
            videoView.getPlayer().stop();
            videoView.getPlayer().setPlayWhenReady(true);
            videoView.getPlayer().prepare();
            videoView.getPlayer().setVolume(0);
        }

        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        registerReceivers();

    }

    public final void registerReceivers() {
        if (!receiversRegistered) {
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction("third_change_bg");
            registerReceiver(themeReceiver, intentfilter);
            actionReceiver = new ActionReceiver();
            IntentFilter actionFilter = new IntentFilter();
            actionFilter.addAction("com.jalmelio.app.open");
            actionFilter.addAction("com.jalmelio.app.close");
            actionFilter.addAction("com.jalmelio.app.alpha");
            actionFilter.addAction("com.jalmelio.app.leave");
            actionFilter.addAction("com.jalmelio.app.setbg");
            registerReceiver(actionReceiver, actionFilter);
            receiversRegistered = true;
        }
    }

    /*
  Service被销毁的时候调用
 */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiversRegistered) {
            receiversRegistered = false;
            unregisterReceiver(themeReceiver);
            unregisterReceiver(actionReceiver);
        }
        Intent intent2 = new Intent(this, ViewService.class);
        try {

            startService(intent2);
        } catch (Exception | Error e1) {
        }
    }

    /*
  每次通过startService()方法启动Service的时候调用
 */
    @Override
    public int onStartCommand(Intent intent, int i, int j) {
        registerReceivers();
        filePath = ServicePrefs.getInstance().getFilePath();
        isVideo = ServicePrefs.getInstance().prefs.getBoolean("isvideo", false);
        alpha = ServicePrefs.getInstance().prefs.getInt("alpha", 20);
        if (intent != null) {
            String data = intent.getStringExtra("iscom");
            if (data == null) {
                if (!polling) startPolling();
            } else {

                if (data.equals("detail")) {
                    polling = false;
                    showSavedWallpaper();
                } else {
                    if (!polling) startPolling();
                }
            }
        }
        return START_STICKY;
    }

    public static void stopWallpaper(ViewService viewService) {
        viewService.removeWallpaper();
    }

    public void showWallpaper() {
        if (isShowing) return;
        isShowing = true;

        if (isVideo) {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            if (videoView.getPlayer().isActive()) {
                videoView.getPlayer().stop();
                videoView.getPlayer().setPlayWhenReady(true);
                videoView.getPlayer().prepare();
                videoView.getPlayer().setVolume(0);
            }
            videoView.setAlpha(this.alpha / 100.0f);
            videoView.getPlayer().setVolume(0);
            videoView.getPlayer().setVideoUri(Uri.fromFile(new File(filePath)));
            videoView.getPlayer().setPlayWhenReady(true);
        } else {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(new BitmapDrawable(BitmapFactory.decodeFile(filePath)));
            imageView.setAlpha(this.alpha / 100.0f);
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.addView(rootView, layoutParams);
    }

    public final void removeWallpaper() {
        if (!isShowing) return;
        isShowing = false;
        if (rootView == null) return;
        if (windowManager == null) return;
        if (isVideo) {
            if (videoView.getPlayer().isActive()) {
                videoView.getPlayer().release();
            }
        }

        windowManager.removeView(rootView);
    }

    public void showSavedWallpaper() {
        if (isShowing) return;
        isShowing = true;
        int pro = ServicePrefs.getInstance().prefs.getInt("progress2", 20);
        boolean isVi = ServicePrefs.getInstance().prefs.getBoolean("isvideo2", false);
        if (isVi) {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            if (videoView.getPlayer().isActive()) {
                videoView.getPlayer().stop();
                videoView.getPlayer().setPlayWhenReady(true);
                videoView.getPlayer().prepare();
                videoView.getPlayer().setVolume(0);
            }
            videoView.setAlpha(pro / 100.0f);
            videoView.getPlayer().setVolume(0);
            videoView.getPlayer().setVideoUri(Uri.fromFile(new File(ServicePrefs.getInstance().prefs.getString("filepath2", ""))));
            videoView.getPlayer().setPlayWhenReady(true);
        } else {
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackground(new BitmapDrawable(BitmapFactory.decodeFile(ServicePrefs.getInstance().prefs.getString("filepath2", ""))));
            imageView.setAlpha(pro / 100.0f);
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.addView(rootView, layoutParams);
    }

    public static void setAlpha(ViewService viewService, int i) {
        float alpha = i / 100.0f;
        if (viewService.isVideo) {
            viewService.videoView.setAlpha(alpha);
            viewService.videoView.getPlayer().setPlayWhenReady(true);
        } else {
            viewService.imageView.setAlpha(alpha);
        }
    }

    public static void hideWallpaper(ViewService viewService) {
        if (isShowing) {
            isShowing = false;
            if (viewService.rootView != null) {
                if (viewService.windowManager != null) {
                    boolean isVideo = ServicePrefs.getInstance().prefs.getBoolean("isvideo2", false);
                    if (isVideo) {
                        if (viewService.videoView.getPlayer().isActive()) {
                            viewService.videoView.getPlayer().release();
                        }
                    }
                    viewService.windowManager.removeView(viewService.rootView);
                }
            }
        }
    }

    public final void startPolling() {
        if (polling) return;
        polling = true;
        handler.postDelayed(pollTask, 5000);
        allowedPackages.clear();
        allowedPackages.add("android");      // 默认是支持安卓的

        boolean isSupportWx = ServicePrefs.getInstance().prefs.getBoolean("com.tencent.mm", true);
        if (isSupportWx) {
            allowedPackages.add("com.tencent.mm");
        }

        boolean isSupportQQ = ServicePrefs.getInstance().prefs.getBoolean("com.tencent.mobileqq", true);
        if (isSupportQQ) {
            allowedPackages.add("com.tencent.mobileqq");
        }
    }

    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("third_change_bg".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    themePackage = bundle.getString("theme_package");
                    themePath = bundle.getString("current_theme_path");
                    String packageKey = themePath;
                    String packageValue = themePackage;
                    if (!packageValue.equals("none")) {
                        boolean isInstall = false;
                        if (!"".equals(packageValue)) {
                            // 判断是否安装
                            try {
                                context.getPackageManager().getApplicationInfo(packageValue, PackageManager.GET_UNINSTALLED_PACKAGES);
                                isInstall = true;
                            } catch (PackageManager.NameNotFoundException e) {
                                isInstall = false;
                            }

                        }
                        //若没有安装，取出资源文件
                        Resources resources = null;
                        if (!isInstall) {
                            try {
                                PackageManager pm = context.getPackageManager();
                                PackageInfo packageInfo = pm.getPackageArchiveInfo(packageKey, PackageManager.GET_ACTIVITIES);
                                String packageName = "";
                                if (packageInfo != null) {
                                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                                    packageName = applicationInfo.packageName;
                                }
                                Resources superRes = context.getResources();
                                AssetManager assetManager = AssetManager.class.newInstance();
                                AssetManager.class.getDeclaredMethod("addAssetPath", String.class).invoke(assetManager, packageKey);
                                resources = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
                            } catch (Exception e) {
                                // 通过反射解析 apk 获取资源
                                try {
                                    Class packageParser = Class.forName("android.content.pm.PackageParser");
                                    // params
                                    Class[] typeArgs = new Class[1];
                                    typeArgs[0] = java.lang.String.class;
                                    // constructor
                                    Constructor pkgParserCt = packageParser.getConstructor(typeArgs);
                                    String[] valueArgs = new String[1];
                                    valueArgs[0] = packageKey;
                                    Object pkgParser = pkgParserCt.newInstance(valueArgs);
                                    // base obj for Resources
                                    Resources res = context.getResources();
                                    DisplayMetrics metrics = new DisplayMetrics();
                                    metrics.setToDefaults();
                                    // param 2
                                    Class[] typeArgs2 = new Class[4];
                                    typeArgs2[0] = File.class;
                                    typeArgs2[1] = String.class;
                                    typeArgs2[2] = DisplayMetrics.class;
                                    typeArgs2[3] = int.class;
                                    Method pkgParser_parsePackageMtd = packageParser.getDeclaredMethod("parsePackage", typeArgs2);
                                    // param 2 values
                                    Object[] valueArgs2 = new Object[4];
                                    valueArgs2[0] = new File(packageKey);
                                    valueArgs2[1] = packageKey;
                                    valueArgs2[2] = metrics;
                                    valueArgs2[3] = 0;
                                    Object pkg = pkgParser_parsePackageMtd.invoke(pkgParser, valueArgs2);
                                    // Get ApplicationInfo
                                    Class pkgCls = pkg.getClass();
                                    Field appInfoFld = pkgCls.getDeclaredField("applicationInfo");
                                    ApplicationInfo applicationInfo = (ApplicationInfo) appInfoFld.get(pkg);
                                    String myPkgNm = applicationInfo.packageName;
                                    // Get assets
                                    Class assetsCls = Class.forName("android.content.res.AssetManager");
                                    Constructor assetCt = assetsCls.getConstructor();
                                    Object assets = assetCt.newInstance();
                                    Class[] typeArgs4 = new Class[1];
                                    typeArgs4[0] = String.class;
                                    Method assetMethod = assetsCls.getDeclaredMethod("addAssetPath", typeArgs4);
                                    Object[] valueArgs5 = new Object[1];
                                    valueArgs5[0] = packageKey;
                                    assetMethod.invoke(assets, valueArgs5);
                                    // Create Resources
                                    Class[] typeArgs6 = new Class[3];
                                    typeArgs6[0] = assets.getClass();
                                    typeArgs6[1] = res.getDisplayMetrics().getClass();
                                    typeArgs6[2] = res.getConfiguration().getClass();
                                    Constructor resCt = Resources.class.getConstructor(typeArgs6);

                                    Object[] valueArgs6 = new Object[3];
                                    valueArgs6[0] = assets;
                                    valueArgs6[1] = res.getDisplayMetrics();
                                    valueArgs6[2] = res.getConfiguration();
                                    resources = (Resources) resCt.newInstance(valueArgs6);
                                } catch (Exception e1) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                resources = context.getPackageManager().getResourcesForApplication(packageKey);
                            } catch (Exception localPackageManager) {
                            }
                        }
                        int imageId = resources.getIdentifier("wallpaper", "drawable", packageValue); //要读取的内容
                        int typeId = resources.getIdentifier("wallpaper_type", "string", packageValue);
                        String result = "";
                        if (typeId != -1 && typeId != 0) {
                            result = resources.getString(typeId);
                        }
                        Bitmap bitmap = null;
                        if ("fixed".equals(result)) {
                            bitmap = BitmapLoader.loadBitmap(resources, imageId);
                            if ((bitmap == null)) {
                                TypedValue typedvalueattr = new TypedValue();
                                resources.getValue(imageId, typedvalueattr, true);
                                String type = typedvalueattr.string.toString();
                                InputStream is = resources.openRawResource(imageId);
                                if (type.endsWith(".ic")) {
                                    try {
                                        BitmapLoader.readByte(is);
                                        int version = BitmapLoader.readByte(is);
                                        int cacheSize = BitmapLoader.readInt(is, 0);
                                        int skipLength = is.available() - cacheSize;
                                        is.skip(skipLength);
                                        cacheSize = is.available();
                                        byte[] cacheBytes = new byte[cacheSize];
                                        int number = is.read(cacheBytes);
                                        if (number == -1) {
                                            System.out.println("yes========");
                                        }

                                        byte[] bytes = BitmapLoader.swapBytes(cacheBytes, cacheBytes.length, version);
                                        new ByteArrayInputStream(bytes);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            bitmap = BitmapLoader.loadBitmap(resources, imageId);
                        }


                        if (bitmap != null) {
                            String filePathNames = WallpaperUtils2.rootDir;
                            File newDir = new File(filePathNames, "bg");
                            File newFile = new File(newDir.getAbsolutePath() + "/theme.jpg");
                            if (newFile.exists()) {
                                newFile.delete();
                            }
                            try {
                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(newFile));
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                                bos.flush();
                                bos.close();
                                ServicePrefs.getInstance().setString("filepath", newFile.getAbsolutePath());
                                filePath = ServicePrefs.getInstance().getFilePath();
                            } catch (Exception e) {
                            }
                        }


                    }

                    removeWallpaper();
                    showWallpaper();
                    return;
                }
            }
        }
    };

    public ActionReceiver actionReceiver;
    public boolean receiversRegistered = false;

    public class ActionReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.jalmelio.app.open")) {
                showSavedWallpaper();
            }
            if (action.equals("com.jalmelio.app.close")) {
                hideWallpaper(ViewService.this);
            }

            if (action.equals("com.jalmelio.app.leave")) {
                stopWallpaper(ViewService.this);  //移除之前的
                startPolling(); // 开始监听
            }

            if (action.equals("com.jalmelio.app.alpha")) {
                int alphaValue = intent.getIntExtra("alpha", 20);
                setAlpha(ViewService.this, alphaValue);
            }

            if (action.equals("com.jalmelio.app.setbg")) {
                Bundle bundle = intent.getExtras();
                int alphaValue = bundle.getInt("alpha", 20);
                boolean onOff = bundle.getBoolean("onOff", false);
                filePath = ServicePrefs.getInstance().getFilePath();
                isVideo = ServicePrefs.getInstance().prefs.getBoolean("isvideo", false);
                alpha = alphaValue;
                if (onOff) {
                    showWallpaper();
                    setAlpha(ViewService.this, alphaValue);
                } else {
                    removeWallpaper();
                }
            }
        }
    }

}
