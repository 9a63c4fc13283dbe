/*
 * Runs an editor screen where the user previews, changes and applies a home-screen widget theme of
 * type A or type B. initViews reads the launch extras, empties the editing folder, registers the
 * success and battery receivers, builds the widget view and starts LoadEditorTask. The static
 * helpers prepareThemeFiles, bindConfigToViews and onLoadDataCompleted take the activity as an
 * argument and work on its public fields: prepareThemeFiles fills editThemeDir and editConfig,
 * bindConfigToViews hands the image paths to the widget view, and updateUI draws the preview.
 * Applying goes through onClick, which either calls saveTheme and applyWallpaper directly or asks
 * the launcher to pin a widget and leaves the saving to AddSuccessReceiver. saveTheme writes
 * editConfig as JSON into editThemeDir and then calls uploadTheme, so editThemeDir, editConfig,
 * themeView, widgetType and comeFrom are shared state that every step reads.
 */
package com.jalmelio.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.wallpaper.util.WallpaperUtils2;
import app.drawable.EditorClickListener;
import app.drawable.LoadEditorTask;
import app.widget.R;
import app.drawable.ScrollToBottomRunnable;
import app.drawable.ThemeApplyCallbackImpl;
import app.drawable.WallpaperSwitchListener;
import app.widget.intent.StringUtil;
import widget.editor.introduce.IntroduceActivity;
import app.widget.theme.ThemeType;
import app.widget.theme2.BTypeWidgetApplier;
import app.widget.theme2.CombinedWidgetRenderer;
import app.widget.theme2.ThemeApplier;
import app.widget.theme2.WidgetThemeApplier;
import app.widget.view.WidgetController;
import com.google.gson.Gson;

import com.jalmelio.widget.bean.AppInfo;
import com.jalmelio.widget.combined.CombinedWidgetProvider;
import com.jalmelio.widget.combined.entity.CfgWidget;
import com.jalmelio.widget.combined.entity.CfgWidgetA;
import com.jalmelio.widget.combined.entity.CountdownNode;
import com.jalmelio.widget.combined.entity.IconNode;
import com.jalmelio.widget.combined.entity.TimeNode;
import com.jalmelio.widget.combined.entity.WidgetThemePkgCfg;
import com.jalmelio.widget.combined.entity.btype.CfgWidgetB;
import com.jalmelio.widget.utils.AppUtils;
import com.jalmelio.widget.utils.CommUtil;
import com.jalmelio.widget.utils.DeviceInfoUtil;
import com.jalmelio.widget.utils.FileUtils;
import com.jalmelio.widget.utils.GlideUtils;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.SimpleDateUtils;
import com.jalmelio.widget.utils.SpfUtils;
import com.jalmelio.widget.utils.TimeUtils;
import com.jalmelio.widget.utils.WallpaperUtil;
import com.jalmelio.widget.utils.WidgetFileUtils;
import com.jalmelio.widget.utils.WidgetUtils;
import com.jalmelio.widget.utils.ZipUtils;
import com.jalmelio.widget.view.ViewTime;
import com.jalmelio.widget.view.ViewTimePicker;
import com.jalmelio.widget.view.ViewWidgetA;
import com.jalmelio.widget.view.ViewWidgetB;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Most state is held in public fields so that the static helpers and the listener classes built
 * with this activity can read and change it; onClick only handles the apply button.
 */
public class WidgetEditorActivity extends IntroduceActivity implements View.OnClickListener {

    /**
     * Action that AddSuccessReceiver is registered for in initViews; a broadcast with this action
     * saves the theme and applies the wallpaper.
     */
    public static String BROADCAST_ACTION = "com.example.widget.broadcast.receiver";
    /**
     * Request code matched in onRequestPermissionsResult before the system wallpaper is loaded
     * again.
     */
    private static final int REQUEST_WALLPAPER = 0x400;

    /**
     * A new instance is created and registered on each initViews call, and unregistered in
     * onNewIntent and onDestroy.
     */
    public AddSuccessReceiver successReceiver;
    /**
     * Read from the come_from extra: 1 means the editor was opened from the launcher widget and 0
     * means it was opened from a list; -1 is the default when the extra is missing.
     */
    public int comeFrom = -1;
    /**
     * Read from the come extra; saveTheme reports the source as local only when comeFrom is 0 and
     * this value is 1.
     */
    public int come = -1;

    /**
     * 当前主题zip包路径
     */
    public String themeZipPath;
    /**
     * Folder widget/theme_edit under the app's external files directory; initViews empties it,
     * prepareThemeFiles fills it, and saveTheme writes type_config.json into it.
     */
    public File editThemeDir;
    /**
     * Chosen in prepareThemeFiles from widgetType: a CombinedWidgetRenderer for TYPE_A and a
     * BTypeWidgetApplier for TYPE_B.
     */
    public ThemeApplier themeLoader;
    public WidgetController themeView;
    public ThemeType widgetType;

    /**
     * Config that the user edits and that saveTheme writes to disk; parsed by initCfgWidget as
     * CfgWidgetA or CfgWidgetB to match widgetType.
     */
    public CfgWidget editConfig;
    /**
     * Config read from the loader's assets when opening from a zip; it is used only to copy its
     * font colour into editConfig.
     */
    public CfgWidget sourceConfig;

    public LinearLayout contentLayout;
    public View loadingPage;

    public FrameLayout widgetBgLayout;
    public View introduceButton;
    public Button applyThemeButton;
    public ImageButton backButton;
    public View guideToListView;
    public CheckBox applyWallpaperCheck;
    public ScrollView contentScroll;
    /**
     * Last battery level in percent from batteryReceiver; it stays 0 until the first battery
     * broadcast arrives.
     */
    public int batteryPercent = 0;


    /**
     * The come_from extra is always written as 0 here, and the comeFrom argument is stored under
     * the come key, so initViews sees comeFrom 0 and come equal to the argument.
     */
    public static void start(Context context, String path, int comeFrom, String widgetType) {
        Intent intent = new Intent();
        intent.setClass(context, WidgetEditorActivity.class);
        intent.putExtra("edit_widget_zip_path", path);
        intent.putExtra("come_from", 0);
        intent.putExtra("widget_type", widgetType);
        intent.putExtra("come", comeFrom);
        context.startActivity(intent);
    }

    /**
     * Registered only for BROADCAST_ACTION, and on Android 13 and up as not exported, so only
     * broadcasts from this app reach it; it logs an analytics event keyed by device, then saves
     * the theme and applies the wallpaper.
     */
    public class AddSuccessReceiver extends BroadcastReceiver {//接收系统回调的广播接收者
        @Override
        public void onReceive(Context context, Intent intent) {
            HashMap<String, String> params = new HashMap<>();
            params.put("device", getThemeKeyOf(WidgetEditorActivity.this));
            MobclickAgent.onEvent(WallpaperUtils2.application, "Wallpaper_Add_Success_Theme_YYN", params);
            LogUtils.e("Wallpaper_Add_Success_Theme_YYN--" + getThemeKeyOf(WidgetEditorActivity.this));
            saveTheme();
            applyWallpaper();
        }
    }

    /**
     * Static access to getDeviceKey, used as the device value in the analytics events.
     */
    public static String getThemeKeyOf(WidgetEditorActivity activity) {
        return activity.getDeviceKey();
    }


    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // initViews reads the new extras, registers a new success receiver and adds a new preview.
        setIntent(intent);
        unregisterReceiver(successReceiver);
        // The old preview is removed before initViews builds a new WidgetController and adds its
        // view, so the layout does not show two previews.
        contentLayout.removeView(themeView.widgetView);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On devices where pinning is supported the button always reads editor_apply_theme;
        // otherwise it reads editor_apply_theme_2 only while no widget instance exists yet.
        if (isWidgetSupported()) {
            applyThemeButton.setText(R.string.editor_apply_theme);
        } else {
            if (!WidgetUtils.hasInstances(this)) {
                applyThemeButton.setText(R.string.editor_apply_theme_2);
            } else {
                applyThemeButton.setText(R.string.editor_apply_theme);
            }
        }
        // With the checkbox on, the preview sits on the theme's own wallpaper image from the
        // editing folder; with it off, the current system wallpaper is shown, which may first ask
        // for storage permission.
        if (applyWallpaperCheck.isChecked()) {
            widgetBgLayout.setBackground(FileUtils.bitmap2Drawable(getEditThemePath(WidgetFileUtils.getIconsJpg(WidgetFileUtils.wallpaper))));
        } else {
            setSystemWallpaperBackground();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // titleLayout comes from the parent activity and is set again on every start.
        themeView.rootView = titleLayout;
    }

    /**
     * 把编辑目录和配置交给小部件视图，并读取各节点的图片资源
     */
    public static void bindConfigToViews(WidgetEditorActivity activity) {
        // Points the controller at the editing folder with a trailing slash, so config-relative
        // paths can be joined to it, and gives it editConfig.
        WidgetController controller = activity.themeView;
        String currentValue = activity.editThemeDir.getAbsolutePath() + "/";
        CfgWidget editConfig = activity.editConfig;
        controller.currentValue = currentValue;
        controller.cfg = editConfig;
        switch (controller.type) {
            case TYPE_A: {
                // Slots 0 to 3 come from the R2 nodes N_1 to N_4, and R3's icon nodes fill the
                // slots after index 3 in order, so index ends at 3 plus their count; each slot
                // holds a tag and the icon path for that tag.
                ViewWidgetA viewWidgetA = (ViewWidgetA) controller.widgetView;
                WidgetController control = viewWidgetA.control;
                if (control != null && control.cfg != null) {
                    viewWidgetA.cfgWidget = (CfgWidgetA) control.cfg;

                    String[] nodes = new String[8];
                    String[] paths = new String[8];
                    nodes[0] = viewWidgetA.cfgWidget.getR2().getN_1().getTag();
                    paths[0] = viewWidgetA.cfgWidget.getR2().getN_1().getIconPath();
                    nodes[1] = viewWidgetA.cfgWidget.getR2().getN_2().getTag();
                    paths[1] = viewWidgetA.cfgWidget.getR2().getN_2().getIconPath();
                    nodes[2] = viewWidgetA.cfgWidget.getR2().getN_3().getTag();
                    paths[2] = viewWidgetA.cfgWidget.getR2().getN_3().getIconPath();
                    nodes[3] = viewWidgetA.cfgWidget.getR2().getN_4().getTag();
                    paths[3] = viewWidgetA.cfgWidget.getR2().getN_4().getIconPath();
                    int index = 3;
                    for (IconNode node : viewWidgetA.cfgWidget.getR3().getIconNodes()) {
                        index++;
                        nodes[index] = node.getTag();
                        paths[index] = node.getIconPath();
                    }
                    LogUtils.e("edit=== index=" + index);

                    // One AppInfo is added to appFive for every slot before any continue, so
                    // appFive positions line up with slot numbers even when a slot is left without
                    // a package or icon.
                    for (int i = 0; i < nodes.length; i++) {
                        AppInfo appInfo = new AppInfo();
                        viewWidgetA.appFive.add(appInfo);
                        String node = nodes[i];
                        LogUtils.i("edit===node=" + node + ",index=" + i);
                        // A tag with the same_category_ prefix is resolved to an intent through
                        // StringUtil; when no intent or no package is found, only slots 0 and 1
                        // still get the theme icon and the entry keeps no package.
                        if (node.startsWith("same_category_")) {
                            String tag = node.replace("same_category_", "");
                            Intent intent = StringUtil.getSameCategoryIntent(viewWidgetA.context, node);
                            LogUtils.i("edit==tag=" + tag + "=intent=" + intent);
                            if (intent == null) {
                                if (i == 0) {
                                    appInfo.setIcon(viewWidgetA.getIconPath(paths[i]));
                                } else if (i == 1) {
                                    appInfo.setIcon(viewWidgetA.getIconPath(paths[i]));
                                }
                                continue;
                            }
                            String pkg = intent.getPackage();
                            LogUtils.i("edit==tag=" + tag + "=pkg=" + pkg);
                            if (TextUtils.isEmpty(pkg)) {
                                if (i == 0) {
                                    appInfo.setIcon(viewWidgetA.getIconPath(paths[i]));
                                } else if (i == 1) {
                                    appInfo.setIcon(viewWidgetA.getIconPath(paths[i]));
                                }
                                continue;
                            }
                            appInfo.setName(AppUtils.getAppName(viewWidgetA.context, pkg));
                            appInfo.setPackageName(pkg);
                        } else {
                            boolean installed = AppUtils.checkApkInstall(viewWidgetA.context, node);
                            LogUtils.e("edit===pkg=" + node + ",installed=" + installed);
                            if (installed) {
                                appInfo.setName(AppUtils.getAppName(viewWidgetA.context, node));
                                appInfo.setPackageName(nodes[i]);
                            } else {
                                continue;
                            }
                        }
                        if (i == 0) {
                            appInfo.setIcon(viewWidgetA.getIconPath(paths[i]));
                        } else if (i == 1) {
                            appInfo.setIcon(viewWidgetA.getIconPath(paths[i]));
                        } else {
                            appInfo.setIcon(viewWidgetA.getIconPath(paths[i]));
                        }
                    }
                    // The label arrays are used by updateUI under these names: weekLabels holds
                    // the ten digit images from date, monthLabels the ten from time, dayLabels the
                    // seven weekday images from week, and hourLabels the ten countdown digits from
                    // R4's number folder.
                    viewWidgetA.weekLabels = WidgetFileUtils.getWidgetClock41Time(viewWidgetA.getIconPath(viewWidgetA.cfgWidget.getR1().getFolderPath() + "/date/"), 10);
                    viewWidgetA.monthLabels = WidgetFileUtils.getWidgetClock41Time(viewWidgetA.getIconPath(viewWidgetA.cfgWidget.getR1().getFolderPath() + "/time/"), 10);
                    viewWidgetA.dayLabels = WidgetFileUtils.getWidgetClock41Time(viewWidgetA.getIconPath(viewWidgetA.cfgWidget.getR1().getFolderPath() + "/week/"), 7);
                    viewWidgetA.hourLabels = WidgetFileUtils.getWidgetClock41Time(viewWidgetA.getIconPath(viewWidgetA.cfgWidget.getR4().getFolderPath() + "/number/"), 10);
                }
                break;
            }
            case TYPE_B: {
                // TYPE_B resolves each folder against control.currentValue, the editing folder
                // path set just above, and skips the countdown and time parts when their config
                // nodes are null.
                ViewWidgetB viewWidgetB = (ViewWidgetB) controller.widgetView;
                WidgetController control = viewWidgetB.control;
                if (control != null && control.cfg != null) {
                    viewWidgetB.cfgWidget = (CfgWidgetB) control.cfg;
                    //设置资源
                    viewWidgetB.subtitles = WidgetFileUtils.getWidgetBattery21Bg(WidgetFileUtils.getImageFile(control.currentValue, viewWidgetB.cfgWidget.getR3().getFolderPath() + "/bg/"), 5);
                    viewWidgetB.titles = WidgetFileUtils.getWidgetClock41Time(WidgetFileUtils.getImageFile(viewWidgetB.control.currentValue, viewWidgetB.cfgWidget.getR3().getFolderPath() + "/number/"), 10);
                    ViewTimePicker countdownView = viewWidgetB.countdownView;
                    CountdownNode countdownNode = viewWidgetB.cfgWidget.getR2();
                    String countdownPath = viewWidgetB.control.currentValue;
                    if (countdownNode != null) {
                        countdownView.numberPaths = WidgetFileUtils.getWidgetClock41Time(WidgetFileUtils.getImageFile(countdownPath, countdownNode.getFolderPath() + "/number/"), 10);
                    }
                    ViewTime timeView = viewWidgetB.timeView;
                    TimeNode timeNode = viewWidgetB.cfgWidget.getR1();
                    String timePath = viewWidgetB.control.currentValue;
                    if (timeNode != null) {
                        timeView.datePaths = WidgetFileUtils.getWidgetClock41Time(WidgetFileUtils.getImageFile(timePath, timeNode.getFolderPath() + "/date/"), 10);
                        timeView.timePaths = WidgetFileUtils.getWidgetClock41Time(WidgetFileUtils.getImageFile(timePath, timeNode.getFolderPath() + "/time/"), 10);
                        timeView.weekPaths = WidgetFileUtils.getWidgetClock41Time(WidgetFileUtils.getImageFile(timePath, timeNode.getFolderPath() + "/week/"), 7);
                    }
                }
                break;
            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    public final void saveTheme() {
        String source = "online";
        // The source sent with the event is launcher for comeFrom 1, local for comeFrom 0 with
        // come 1, and online in every other case, including the -1 defaults.
        if (comeFrom == 1) {
            //你是来自桌面
            source = "launcher";
        } else if (comeFrom == 0) {
            if (come == 1) {
                //来自列表
                source = "local";
            }
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("entrence", source);
        switch (themeView.type) {
            case TYPE_A: {
                param.put("title", ((ViewWidgetA) themeView.widgetView).getTitle());
                // Copies what the user changed on screen back into the config before it is
                // written: the countdown title, the icon nodes for slots 2 to 7 from R2 N_3, N_4
                // and R3's first four nodes, and the countdown start time and flag; slots 0 and 1
                // are not written back here.
                ViewWidgetA viewWidgetA = (ViewWidgetA) themeView.widgetView;
                viewWidgetA.title = viewWidgetA.countdownTitleView.getText().toString();
                viewWidgetA.updateIconNode(2, viewWidgetA.cfgWidget.getR2().getN_3());
                viewWidgetA.updateIconNode(3, viewWidgetA.cfgWidget.getR2().getN_4());
                viewWidgetA.updateIconNode(4, viewWidgetA.cfgWidget.getR3().getIconNodes().get(0));
                viewWidgetA.updateIconNode(5, viewWidgetA.cfgWidget.getR3().getIconNodes().get(1));
                viewWidgetA.updateIconNode(6, viewWidgetA.cfgWidget.getR3().getIconNodes().get(2));
                viewWidgetA.updateIconNode(7, viewWidgetA.cfgWidget.getR3().getIconNodes().get(3));
                viewWidgetA.cfgWidget.getR4().setTitle(viewWidgetA.title);
                viewWidgetA.cfgWidget.getR4().setStartTime(viewWidgetA.startTime);
                viewWidgetA.cfgWidget.getR4().setFlag(viewWidgetA.initialized);
                break;
            }
            case TYPE_B: {
                param.put("title", ((ViewWidgetB) themeView.widgetView).getTitle());
                // For TYPE_B the countdown view writes its values into the R2 node of the config.
                ViewWidgetB viewWidgetB = (ViewWidgetB) themeView.widgetView;
                viewWidgetB.countdownView.setInfos(viewWidgetB.cfgWidget.getR2());
                break;
            }
        }
        MobclickAgent.onEvent(WallpaperUtils2.application, "Wallpaper_Apply_Theme_YYN", param);
        LogUtils.e("--MobclickAgent--" + "Wallpaper_Apply_Theme_YYN" + ",entrence=" + source);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                boolean saved;
                try {
                    Log.i("widget_editor", "saveConfigToFile=======type======" + editConfig.toString());
                    CommUtil.write2File(new Gson().toJson(editConfig), new File(editThemeDir, "type_config.json").getAbsolutePath());
                    saved = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    saved = false;
                }
                WidgetUtils.saveWidgetSnyData(WidgetEditorActivity.this, editConfig, widgetType);
                return saved;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // uploadTheme applies the theme from editThemeDir, so it runs only after the
                // config file was written; on an IOException nothing is applied.
                if (success) {
                    uploadTheme(WidgetEditorActivity.this);
                }
            }
        }.execute();
    }

    /**
     * 刷新壁纸
     */
    public static void refreshWallpaper(WidgetEditorActivity activity) {
        // Static access to setSystemWallpaperBackground for code holding only the activity.
        activity.setSystemWallpaperBackground();
    }

    /**
     * 加载完成后刷新预览界面
     */
    public final void updateUI() {
        // The scroll is posted so it runs after the current layout pass, when the content height
        // is known.
        new Handler().post(new ScrollToBottomRunnable(this));
        if (isWidgetSupported()) {
            applyThemeButton.setText(R.string.editor_apply_theme);
        } else {
            if (!WidgetUtils.hasInstances(this)) {
                applyThemeButton.setText(R.string.editor_apply_theme_2);
            } else {
                applyThemeButton.setText(R.string.editor_apply_theme);
            }
        }
        // Unlike onResume, this always uses the theme's wallpaper image and ignores the checkbox.
        widgetBgLayout.setBackground(FileUtils.bitmap2Drawable(getEditThemePath(WidgetFileUtils.getIconsJpg(WidgetFileUtils.wallpaper))));
        WidgetController controller = themeView;
        switch (controller.type) {
            case TYPE_A: {
                ViewWidgetA viewWidgetA = (ViewWidgetA) controller.widgetView;
                List<AppInfo> apps = viewWidgetA.appFive;
                // An installed app gets its icon, and slots 2 and 3 also get the round background
                // image; an app that is not installed still shows its theme icon in slots 0 and 1
                // only. Memory and disk caching are off so that images in the reused editing
                // folder are read again.
                if (apps != null && apps.size() > 0) {
                    for (int i = 0; i < viewWidgetA.appFive.size(); i++) {
                        String packageName = viewWidgetA.appFive.get(i).getPackageName();
                        boolean installed = AppUtils.checkApkInstall(viewWidgetA.context, packageName);
                        LogUtils.e("pkg=" + packageName + ",isInstalled=" + installed + ",index=" + i);
                        if (installed) {
                            String icon = viewWidgetA.appFive.get(i).getIcon();
                            Glide.with(viewWidgetA.context).load(icon).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewWidgetA.appIv[i]);
                            if (i == 2 || i == 3) {
                                viewWidgetA.appIv[i].setBackground(FileUtils.bitmap2Drawable(viewWidgetA.getIconPath(WidgetFileUtils.getIconsPng11Bg())));
                            }
                        } else if (i == 0 || i == 1) {
                            Glide.with(viewWidgetA.context).load(viewWidgetA.appFive.get(i).getIcon()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewWidgetA.appIv[i]);
                        }
                    }
                }
                viewWidgetA.rl_time.setBackground(FileUtils.bitmap2Drawable(viewWidgetA.getIconPath(viewWidgetA.cfgWidget.getR1().getBgPath())));
                viewWidgetA.ll_app_five.setBackground(FileUtils.bitmap2Drawable(viewWidgetA.getIconPath(viewWidgetA.cfgWidget.getR3().getBgPath())));
                viewWidgetA.rl_countdown.setBackground(FileUtils.bitmap2Drawable(viewWidgetA.getIconPath(viewWidgetA.cfgWidget.getR4().getBgPath())));
                RequestManager requestManager = Glide.with(viewWidgetA.context);
                String dayIconPath = viewWidgetA.getIconPath(viewWidgetA.cfgWidget.getR4().getFolderPath() + WidgetFileUtils.WidgetCountDown41.day);
                // A null model is passed when the path is empty, which makes Glide show its
                // fallback instead of loading a file.
                requestManager.load(!TextUtils.isEmpty(dayIconPath) ? new File(dayIconPath) : null).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(viewWidgetA.iv_countdown_unit);
                viewWidgetA.iv_colon_date.setImageBitmap(FileUtils.getDiskBitmap(WidgetFileUtils.getIconsPng(viewWidgetA.getIconPath(viewWidgetA.cfgWidget.getR1().getFolderPath() + "/date/dot"))));
                viewWidgetA.iv_colon_time.setImageBitmap(FileUtils.getDiskBitmap(WidgetFileUtils.getIconsPng(viewWidgetA.getIconPath(viewWidgetA.cfgWidget.getR1().getFolderPath() + "/time/dot"))));
                String date = SimpleDateUtils.getmd(new Date());
                String time = SimpleDateUtils.gethms(new Date());
                // 每一位数字对应一张图片
                for (int i = 0; i < viewWidgetA.timeIv.length; i++) {
                    int digit = time.charAt(i) - '0';
                    String[] labels = viewWidgetA.monthLabels;
                    viewWidgetA.timeIv[i].setImageBitmap(FileUtils.getDiskBitmap(labels != null ? labels[digit] : ""));
                }
                // The date digits use weekLabels in the same way, with one image view per
                // character of the date string.
                for (int i = 0; i < viewWidgetA.dataIv.length; i++) {
                    int digit = date.charAt(i) - '0';
                    String[] labels = viewWidgetA.weekLabels;
                    viewWidgetA.dataIv[i].setImageBitmap(FileUtils.getDiskBitmap(labels != null ? labels[digit] : ""));
                }
                // A start time of 0 in the config means none was saved with the theme, so the
                // stored start time from SpfUtils is used.
                long startTime = viewWidgetA.cfgWidget.getR4().getStartTime();
                if (startTime == 0L) {
                    startTime = SpfUtils.getStartTime(viewWidgetA.context);
                }
                viewWidgetA.startTime = startTime;
                // Today is read as a number from the year-month-day string, so that string must
                // hold only digits, or parseLong throws.
                long today = Long.parseLong(SimpleDateUtils.getymd(new Date()));
                long daysBetween;
                try {
                    daysBetween = TimeUtils.daysBetween(String.valueOf(today), String.valueOf(startTime));
                } catch (ParseException e) {
                    e.printStackTrace();
                    daysBetween = 0L;
                }
                // The day count is made positive, so dates before and after today show the same
                // number, and it is capped at 55555 so the number keeps at most five digits; a
                // parse failure shows 0.
                if (daysBetween < 0L) {
                    daysBetween = -daysBetween;
                }
                if (daysBetween > 55555L) {
                    daysBetween = 55555L;
                }
                LogUtils.e("updateUI--time2=" + daysBetween);
                String days = String.valueOf(daysBetween);
                // With no widget instance yet, only the first digit view stays visible and shows
                // hourLabels[0], the zero image, and the title is not set from the config.
                if (!WidgetUtils.hasInstances(viewWidgetA.context)) {
                    for (int i = 1; i < viewWidgetA.countdownDigits.length; i++) {
                        viewWidgetA.countdownDigits[i].setVisibility(View.GONE);
                    }
                    String[] labels = viewWidgetA.hourLabels;
                    viewWidgetA.countdownDigits[0].setImageBitmap(FileUtils.getDiskBitmap(labels != null ? labels[0] : ""));
                } else {
                    if (!TextUtils.isEmpty(days)) {
                        for (int i = 1; i < viewWidgetA.countdownDigits.length; i++) {
                            viewWidgetA.countdownDigits[i].setVisibility(View.GONE);
                        }
                        // 从个位开始倒序显示天数
                        for (int i = 0; i < days.length(); i++) {
                            viewWidgetA.countdownDigits[i].setVisibility(View.VISIBLE);
                            int digit = days.charAt(days.length() - 1 - i) - '0';
                            String[] labels = viewWidgetA.hourLabels;
                            viewWidgetA.countdownDigits[i].setImageBitmap(FileUtils.getDiskBitmap(labels != null ? labels[digit] : ""));
                        }
                    }
                    viewWidgetA.countdownTitleView.setText(viewWidgetA.cfgWidget.getR4().getTitle());
                }
                Calendar calendar = Calendar.getInstance();
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0
                // to 6 to index the seven weekday images; the weekday is taken in the GMT+8 zone,
                // not the device zone.
                calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                LogUtils.e("--updateUI--week=" + week);
                String[] weekPaths = viewWidgetA.dayLabels;
                viewWidgetA.iv_week.setImageBitmap(FileUtils.getDiskBitmap(weekPaths != null ? weekPaths[week] : ""));
                // Color.parseColor throws on a missing or malformed colour string, and any null in
                // the chain throws as well; both only leave the default text colour.
                try {
                    viewWidgetA.countdownTitleView.setTextColor(Color.parseColor(viewWidgetA.cfgWidget.getThemePkgCfg().getCountdown().getText().getFontColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case TYPE_B: {
                ViewWidgetB viewWidgetB = (ViewWidgetB) controller.widgetView;
                // appIcons[1] and appIcons[2] take the images named by R4's getAlipaybg and
                // getWetpaybg, joined to the editing folder.
                GlideUtils.glideload(viewWidgetB.context, WidgetFileUtils.getImageFile(viewWidgetB.control.currentValue, viewWidgetB.cfgWidget.getR4().getAlipaybg()), viewWidgetB.appIcons[1]);
                GlideUtils.glideload(viewWidgetB.context, WidgetFileUtils.getImageFile(viewWidgetB.control.currentValue, viewWidgetB.cfgWidget.getR4().getWetpaybg()), viewWidgetB.appIcons[2]);
                GlideUtils.glideload(viewWidgetB.context,
                        WidgetFileUtils.getImageFile(viewWidgetB.control.currentValue,
                                viewWidgetB.cfgWidget.getR3().getFolderPath() + WidgetFileUtils.WidgetBattery21.dotData), viewWidgetB.batteryUnitIcon);
                // A bad colour string stops the loop at the first text view, and the later ones
                // keep their colour.
                try {
                    for (int i = 0; i < viewWidgetB.appTexts.length; i++) {
                        viewWidgetB.appTexts[i].setTextColor(Color.parseColor(viewWidgetB.cfgWidget.getThemePkgCfg().getTitle().getFontColor()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ViewTime timeView = viewWidgetB.timeView;
                TimeNode timeNode = viewWidgetB.cfgWidget.getR1();
                String timePath = viewWidgetB.control.currentValue;
                viewWidgetB.cfgWidget.getThemePkgCfg().getTitle().getFontColor();
                if (timeNode != null) {
                    timeView.rootLayout.setBackground(FileUtils.bitmap2Drawable(WidgetFileUtils.getImageFile(timePath, timeNode.getBgPath())));
                    timeView.dateDot1.setImageBitmap(FileUtils.getDiskBitmap(WidgetFileUtils.getIconsPng(WidgetFileUtils.getImageFile(timePath,
                            timeNode.getFolderPath() + "/date/dot"))));
                    timeView.dateDot2.setImageBitmap(FileUtils.getDiskBitmap(WidgetFileUtils.getIconsPng(WidgetFileUtils.getImageFile(timePath,
                            timeNode.getFolderPath() + "/date/dot"))));
                    timeView.timeDot.setImageBitmap(FileUtils.getDiskBitmap(WidgetFileUtils.getIconsPng(WidgetFileUtils.getImageFile(timePath,
                            timeNode.getFolderPath() + "/time/dot"))));
                    // The TYPE_B clock uses the year-month-day string for its date digits, with
                    // the same character-to-image mapping as TYPE_A.
                    String date = SimpleDateUtils.getymd(new Date());
                    String time = SimpleDateUtils.gethms(new Date());
                    for (int i = 0; i < timeView.timeDigits.length; i++) {
                        int digit = time.charAt(i) - '0';
                        String[] paths = timeView.timePaths;
                        timeView.timeDigits[i].setImageBitmap(FileUtils.getDiskBitmap(paths != null ? paths[digit] : ""));
                    }
                    for (int i = 0; i < timeView.dateDigits.length; i++) {
                        int digit = date.charAt(i) - '0';
                        String[] paths = timeView.datePaths;
                        timeView.dateDigits[i].setImageBitmap(FileUtils.getDiskBitmap(paths != null ? paths[digit] : ""));
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                    int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    LogUtils.e("--updateUI--week=" + week);
                    String[] weekPaths = timeView.weekPaths;
                    timeView.weekImage.setImageBitmap(FileUtils.getDiskBitmap(weekPaths != null ? weekPaths[week] : ""));
                }
                ViewTimePicker countdownView = viewWidgetB.countdownView;
                CountdownNode countdownNode = viewWidgetB.cfgWidget.getR2();
                String countdownPath = viewWidgetB.control.currentValue;
                String fontColor = viewWidgetB.cfgWidget.getThemePkgCfg().getTitle().getFontColor();
                if (countdownNode != null) {
                    countdownView.rootLayout.setBackground(FileUtils.bitmap2Drawable(WidgetFileUtils.getImageFile(countdownPath, countdownNode.getBgPath())));
                    GlideUtils.glideload(countdownView.context,
                            WidgetFileUtils.getImageFile(countdownPath,
                                    countdownNode.getFolderPath() + WidgetFileUtils.WidgetCountDown41.day), countdownView.dayIcon);
                    // Same day count as TYPE_A: a start time of 0 falls back to SpfUtils, the
                    // difference is made positive and capped at 55555.
                    long startTime = countdownNode.getStartTime();
                    if (startTime == 0L) {
                        startTime = SpfUtils.getStartTime(countdownView.context);
                    }
                    countdownView.startTime = startTime;
                    long today = Long.parseLong(SimpleDateUtils.getymd(new Date()));
                    long daysBetween;
                    try {
                        daysBetween = TimeUtils.daysBetween(String.valueOf(today), String.valueOf(startTime));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        daysBetween = 0L;
                    }
                    if (daysBetween < 0L) {
                        daysBetween = -daysBetween;
                    }
                    if (daysBetween > 55555L) {
                        daysBetween = 55555L;
                    }
                    LogUtils.e("updateUI--time2=" + daysBetween);
                    String days = String.valueOf(daysBetween);
                    // TYPE_B hides unused digit views with INVISIBLE, so they keep their space in
                    // the layout, while TYPE_A uses GONE.
                    if (!WidgetUtils.hasInstances(countdownView.context)) {
                        for (int i = 1; i < countdownView.digitViews.length; i++) {
                            countdownView.digitViews[i].setVisibility(View.INVISIBLE);
                        }
                        String[] paths = countdownView.numberPaths;
                        countdownView.digitViews[0].setImageBitmap(FileUtils.getDiskBitmap(paths != null ? paths[0] : ""));
                    } else {
                        if (!TextUtils.isEmpty(days)) {
                            for (int i = 1; i < countdownView.digitViews.length; i++) {
                                countdownView.digitViews[i].setVisibility(View.INVISIBLE);
                            }
                            // 从个位开始倒序显示天数
                            for (int i = 0; i < days.length(); i++) {
                                countdownView.digitViews[i].setVisibility(View.VISIBLE);
                                int digit = days.charAt(days.length() - 1 - i) - '0';
                                String[] paths = countdownView.numberPaths;
                                countdownView.digitViews[i].setImageBitmap(FileUtils.getDiskBitmap(paths != null ? paths[digit] : ""));
                            }
                        }
                        countdownView.titleInput.setText(countdownNode.getTitle());
                    }
                    try {
                        countdownView.titleInput.setTextColor(Color.parseColor(fontColor));
                        countdownView.dayText.setTextColor(Color.parseColor(fontColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        // Redraws the battery part with the last known percentage, which is 0 if no battery
        // broadcast has arrived yet.
        themeView.onBatteryChanged(batteryPercent);
    }

    /**
     * 检验桌面插件是否被支持：在Android 8.0及以上，通过pin的方式请求添加桌面小部件。
     *
     * @return 桌面插件是否被支持。
     */
    public final boolean isWidgetSupported() {
        boolean ret = false;
        // Returns true only on Android 8.0 and up, only when the brand string contains HUAWEI or
        // OPPO in that case, and only if the launcher then reports that pinning is supported;
        // every other device gets false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0及以上
            String manufacturer = DeviceInfoUtil.getDeviceBrand();
            LogUtils.e("isWidgetSupported--manufacturer=" + manufacturer);

            if (manufacturer.contains("HUAWEI")
                    || manufacturer.contains("OPPO")
                    ) {
                ret = getSystemService(AppWidgetManager.class).isRequestPinAppWidgetSupported();
            }
        }

        return ret;
    }

    /**
     * 获取主题包目录下的文件全路径
     *
     * @param fullPath 文件名
     * @return 全路径
     */
    public final String getEditThemePath(String fullPath) {
        LogUtils.e("editThemeDir", "===" + editThemeDir);
        // Joins the editing folder and the given relative name with a slash; editThemeDir must
        // already be set by initViews.
        return editThemeDir.getAbsolutePath() + "/" + fullPath;
    }

    /**
     * 准备编辑目录中的主题文件和配置
     *
     * @param activity 编辑页
     * @return 是否有可编辑的配置
     * @throws IOException 解压或复制失败
     */
    public static boolean prepareThemeFiles(WidgetEditorActivity activity) throws IOException {
        // The loader must be chosen first, since both source branches below read configs through
        // it.
        switch (activity.widgetType) {
            case TYPE_A:
                activity.themeLoader = new CombinedWidgetRenderer(activity.getApplicationContext());
                break;
            case TYPE_B:
                activity.themeLoader = new BTypeWidgetApplier(activity.getApplicationContext());
                break;
        }
        boolean hasConfigFile = false;


        // comeFrom 0 builds the editing folder from the zip at themeZipPath, and comeFrom 1 copies
        // the folder of the theme already applied; any other value leaves the folder empty and
        // returns false.
        switch (activity.comeFrom) {
            case 0:
                // The zip branch runs only when the path is non-empty and the file exists;
                // otherwise the method returns false.
                boolean hasZip= !TextUtils.isEmpty(activity.themeZipPath)&&new File(activity.themeZipPath).exists();
                LogUtils.d("edit", "processFromList="+hasZip+",themeZipPath="+activity.themeZipPath+",editThemeDir="+activity.editThemeDir);
                if (hasZip) {
                    String themeZipPath = activity.themeZipPath;
                    String initResult = activity.themeLoader.readConfigFromAssets(activity.getApplicationContext());
                    LogUtils.e("edit", "processFromList=themeZipPath=======initCfgWidgetDisPlay====" + initResult);
                    switch (activity.widgetType) {
                        case TYPE_A:
                            activity.sourceConfig = ThemeApplier.parseJson(initResult, CfgWidgetA.class);
                            break;
                        case TYPE_B:
                            activity.sourceConfig = ThemeApplier.parseJson(initResult, CfgWidgetB.class);
                            break;
                    }
                    // The decrypted zip is extracted before config.json is read, because the
                    // package config comes from that extracted file when the parsed config has
                    // none.
                    if (activity.sourceConfig != null) {
                        ZipUtils.UnZipFolderByInputStream(CommUtil.decryptZip(themeZipPath), activity.editThemeDir.getAbsolutePath());
                        if (activity.sourceConfig.getThemePkgCfg() == null) {
                            WidgetThemePkgCfg themePkgCfg = ThemeApplier.loadPkgCfg(new File(activity.editThemeDir, "config.json").getAbsolutePath());
                            activity.sourceConfig.setThemePkgCfg(themePkgCfg);
                        }
                    }
                    String initResult2;
                    // When a widget instance already exists, the edit starts from the applied
                    // config, and an empty result falls back to the assets config; otherwise the
                    // assets config is used.
                    if (WidgetUtils.hasInstances(activity)) {
                        initResult2 = activity.themeLoader.getAppliedConfigJson();
                        if (initResult2.equals("")) {
                            initResult2 = activity.themeLoader.readConfigFromAssets(activity.getApplicationContext());
                        }
                    } else {
                        initResult2 = activity.themeLoader.readConfigFromAssets(activity.getApplicationContext());
                    }
                    activity.initCfgWidget(initResult2);
                    LogUtils.e("edit", "processFromList=themeZipPath=" + themeZipPath);
                    // The zip is extracted again so the editing folder holds the package files
                    // even when sourceConfig failed to parse and the first extraction was skipped.
                    ZipUtils.UnZipFolderByInputStream(CommUtil.decryptZip(themeZipPath), activity.editThemeDir.getAbsolutePath());
                    if (activity.editConfig.getThemePkgCfg() == null) {
                        WidgetThemePkgCfg themePkgCfg = ThemeApplier.loadPkgCfg(new File(activity.editThemeDir, "config.json").getAbsolutePath());
                        activity.editConfig.setThemePkgCfg(themePkgCfg);
                    }
                    //同步字体色值
                    if (activity.sourceConfig != null && activity.sourceConfig.getThemePkgCfg() != null) {
                        switch (activity.widgetType) {
                            case TYPE_A:
                                activity.editConfig.getThemePkgCfg().getCountdown().getText().setFontColor(activity.sourceConfig.getThemePkgCfg().getCountdown().getText().getFontColor());
                                break;
                            case TYPE_B:
                                activity.editConfig.getThemePkgCfg().getTitle().setFontColor(activity.sourceConfig.getThemePkgCfg().getTitle().getFontColor());
                                break;
                        }
                    }
                    hasConfigFile = true;

                }
                break;
            case 1:
                // The applied config is parsed before the copy, but config.json is read only after
                // copyDirectory has filled editThemeDir; the result is true only when a package
                // config was found.
                String usedTheme = activity.themeLoader.getSavedAppliedDirPath(activity.getApplicationContext());
                activity.initCfgWidget(activity.themeLoader.getAppliedConfigJson());
                LogUtils.e("edit", "processFromLauncher=usedTheme=" + usedTheme);
                CommUtil.copyDirectory(new File(usedTheme), activity.editThemeDir);
                if (activity.editConfig.getThemePkgCfg() == null) {
                    WidgetThemePkgCfg themePkgCfg = ThemeApplier.loadPkgCfg(new File(activity.editThemeDir, "config.json").getAbsolutePath());
                    activity.editConfig.setThemePkgCfg(themePkgCfg);
                }
                hasConfigFile = activity.editConfig.getThemePkgCfg() != null;
                break;

        }

        return hasConfigFile;
    }

    public static void onLoadDataCompleted(
            WidgetEditorActivity activity,
            boolean success, Throwable error) {
        LogUtils.e("edit", "onLoadDataCompleted = suc=" + success);
        // Returns early when the activity was destroyed while loading, so no view of a closed
        // screen is touched.
        if (activity.isDestroyed()) {
            return;
        }
        if (success) {

            activity.loadingPage.setVisibility(View.GONE);
            // Any exception from drawing the preview is only printed, so a bad theme file leaves a
            // partly drawn preview instead of closing the screen.
            try {
                activity.updateUI();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.load_tip_tv))
                    .setText("数据加载错误：" + ((error == null) ? "unknown" : error.toString()));
        }
    }

    /**
     * 进行主题的添加和保存操作
     */
    public static void uploadTheme(WidgetEditorActivity activity) {
        // Applies the files in editThemeDir with the loader chosen in prepareThemeFiles and
        // reports through ThemeApplyCallbackImpl.
        WidgetThemeApplier themeApplier = new WidgetThemeApplier(activity);
        themeApplier.applyThemeFromFile(
                activity.themeLoader,
                activity.editThemeDir,
                new ThemeApplyCallbackImpl(activity)
        );
    }

    public final void applyWallpaper() {
        // Does nothing unless the user ticked the wallpaper checkbox; the image is
        // wallpaper/default.jpg in the editing folder, and any failure is only logged.
        if (!applyWallpaperCheck.isChecked()) return;

        try {
            WallpaperUtils2.setWallpaperFromPath(this, editThemeDir.getAbsolutePath() + "/wallpaper/default.jpg");
            LogUtils.e("applyWallpaper--成功");
        } catch (Exception e) {
            LogUtils.e("applyWallpaper--失败");
        }
    }

    public final void initCfgWidget(String config) {
        LogUtils.e("edit", "processFromList=themeZipPath=======initCfgWidget====" + config);
        // The JSON is parsed into the config class that matches widgetType and replaces
        // editConfig.
        switch (widgetType) {
            case TYPE_A:
                this.editConfig = ThemeApplier.parseJson(config, CfgWidgetA.class);
                break;
            case TYPE_B:
                this.editConfig = ThemeApplier.parseJson(config, CfgWidgetB.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_apply_theme) {
            HashMap<String, String> params = new HashMap<>();
            // The analytics key tells whether pinning is supported on this device, and the value
            // is the device key.
            String key = "unsupportdev";
            if (isWidgetSupported()) {
                key = "supportdev";
            }
            params.put(key, getDeviceKey());

            MobclickAgent.onEvent(WallpaperUtils2.application, "Wallpaper_Add_Theme_YYN", params);
            LogUtils.e("Wallpaper_Add_Theme_YYN--" + isWidgetSupported() + ",key=" + key + "=" + getDeviceKey());

            // With a widget already on the home screen the theme is saved and applied at once,
            // since no pin request is needed.
            if (WidgetUtils.hasInstances(this)) {
                saveTheme();
                applyWallpaper();
            } else {
                // With no widget yet on a supported device, the launcher is asked to pin one, and
                // nothing is saved here; on other devices the theme is saved and applied directly.
                if (isWidgetSupported()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);
                        ComponentName componentName = new ComponentName(this, CombinedWidgetProvider.class);
                        Bundle extra = new Bundle();
                        extra.putString("ggg", "ggg");
                        boolean requestPinAppWidget = appWidgetManager.isRequestPinAppWidgetSupported();

                        if (requestPinAppWidget) {
                            // The callback is a broadcast to RequestPinAppWidgetReceiver, which
                            // the system sends only once the user has placed the widget.
                            PendingIntent successCallback = PendingIntent.getBroadcast(this, 9,
                                    new Intent(this, RequestPinAppWidgetReceiver.class),
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            appWidgetManager.requestPinAppWidget(componentName, extra, successCallback);
                        }
                    }

                } else {
                    saveTheme();
                    applyWallpaper();
                }
            }
        }
    }

    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Percent is level times 100 divided by scale with integer division; for example level
            // 3 of scale 4 gives 75, and level 45 of scale 100 gives 45.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int current = intent.getExtras().getInt("level");// 获得当前电量
                int total = intent.getExtras().getInt("scale");// 获得总电量
                int percent = current * 100 / total;
                batteryPercent = percent;
                LogUtils.e("ACTION_BATTERY_CHANGED--current=" + current + ",total=" + total + ",mBatteryPercent=" + batteryPercent);
                themeView.onBatteryChanged(batteryPercent);
            }
        }
    };


    public static void openMoreTheme(WidgetEditorActivity activity){
        MobclickAgent.onEvent(WallpaperUtils2.application, "Wallpaper_Click_MoreTheme_YYN");
        LogUtils.e("--MobclickAgent--" + "Wallpaper_Click_MoreTheme_YYN");
        // Opens the theme detail screen through an implicit intent for this URI, then closes the
        // editor.
        Uri uri = Uri.parse("openwallpaper://wallpaper.example/detail");
        Intent intent = new Intent(null, uri);
        activity.startActivity(intent);
        activity.finish();
    }

    public final String getDeviceKey() {
        // Brand, device model and Android release joined with underscores.
        String deviceKey = DeviceInfoUtil.getDeviceBrand() + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
        return deviceKey;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("WidgetEditorActivity--onCreate");
        // The layout must be set before initViews, since initViews looks up every view by id.
        setContentView(R.layout.activity_widget_editor);
        initViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered here, matching their registration in initViews.
        if (successReceiver != null) {//资源回收
            unregisterReceiver(successReceiver);
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    /**
     * 初始化界面控件
     */
    public final void initViews() {
        successReceiver = new AddSuccessReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        // From Android 13 a receiver registered at runtime must state whether it is exported;
        // NOT_EXPORTED keeps other apps from sending this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(successReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(successReceiver, intentFilter);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // The battery broadcast is sticky, so registering delivers the current level right away as
        // well as later changes.
        this.registerReceiver(batteryReceiver, filter);

        comeFrom = getIntent().getIntExtra("come_from", -1);
        come = getIntent().getIntExtra("come", -1);
        LogUtils.e("comeFrom--init=" + comeFrom);
        String widgetTypeName = getIntent().getStringExtra("widget_type");
        themeZipPath = getIntent().getStringExtra("edit_widget_zip_path");

        try {
            // A missing or unknown type name makes valueOf throw, and the editor then falls back
            // to TYPE_A.
            widgetType = ThemeType.valueOf(widgetTypeName);
        } catch (Exception e) {
            widgetType = ThemeType.TYPE_A;
            e.printStackTrace();
        }

        if (comeFrom == 1) {
            MobclickAgent.onEvent(WallpaperUtils2.application, "Wallpaper_Click_Theme_YYN");
            LogUtils.e("--MobclickAgent--" + "Wallpaper_Click_Theme_YYN");
        }

        // The controller for the chosen type is created before the layout is filled, because its
        // view is added to contentLayout below.
        themeView = new WidgetController(this, widgetType);
        // 准备编辑用的目录，并清空上次的内容
        File widgetStorage = getExternalFilesDir("widget");
        if (!widgetStorage.exists()) {
            widgetStorage.mkdirs();
        }
        LogUtils.d("edit", "prepareDir======");
        editThemeDir = new File(widgetStorage, "theme_edit");
        // Only the contents are removed and the folder itself is kept, so files of the theme
        // edited before cannot mix with the newly extracted ones.
        if (editThemeDir.exists()) {
            File[] extractFiles = editThemeDir.listFiles();
            if (extractFiles != null) {
                for (File extractFile : extractFiles) {
                    if (extractFile.isDirectory()) {
                        CommUtil.deleteDirWithFile(extractFile);//递归删除目录中的子目录下
                    } else if (extractFile.isFile()) {
                        extractFile.delete();
                    }
                }
            }
        }

        //添加配置管理View
        contentLayout = findViewById(R.id.ll_content);
        contentLayout.addView(themeView.widgetView);

        introduceButton = findViewById(R.id.ibtn_introduce);
        backButton = findViewById(R.id.ibtn_back);
        guideToListView = findViewById(R.id.tv_guide_to_list);
        // Opened from the launcher, the screen hides the introduce and back buttons and shows the
        // link to the theme list; otherwise it shows the reverse.
        if (comeFrom == 1) {
            introduceButton.setVisibility(View.GONE);
            guideToListView.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        } else {
            introduceButton.setVisibility(View.VISIBLE);
            guideToListView.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }
        guideToListView.setOnClickListener(new EditorClickListener(this));
        applyThemeButton = findViewById(R.id.btn_apply_theme);
        applyThemeButton.setOnClickListener(this);

        widgetBgLayout = findViewById(R.id.ll_widget_bg);
        loadingPage = findViewById(R.id.loading_page);
        applyWallpaperCheck = findViewById(R.id.cb_apply_wallpaper);
        applyWallpaperCheck.setOnCheckedChangeListener(new WallpaperSwitchListener(this));

        contentScroll = findViewById(R.id.sv_content);

        // Loading starts only after every view field above is assigned.
        new LoadEditorTask(this).execute();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e("onRequestPermissionsResult--requestCode=" + requestCode);
        // Reloads the system wallpaper only when this request code came back with the first
        // permission granted.
        if (requestCode == REQUEST_WALLPAPER && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 返回壁纸请求结果
            setSystemWallpaperBackground();
        }
    }

    public final void setSystemWallpaperBackground() {
        // On M and up without write permission, the request is made and the method returns.
        // onRequestPermissionsResult tries again when the code is REQUEST_WALLPAPER and it was granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!WallpaperUtils2.hasStoragePermission(this)) {
                WallpaperUtils2.requestStoragePermission(this);
                return;
            }
        }
        // A null drawable leaves the current background unchanged.
        BitmapDrawable bd = WallpaperUtil.getSystemCurBitmapDrawable(this);
        if (bd != null) {
            widgetBgLayout.setBackground(bd);
        }

    }

}
