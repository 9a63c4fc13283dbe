/*
 * Installs widget themes into the app's private widgets directory and records which one is
 * applied, with one independent set of directories and one preference key per ThemeType.
 * applyTheme resolves a target directory in one of two ways: extracting the bundled default theme
 * from assets once, or copying a caller-supplied theme folder into whichever of two slots, sw1 or
 * sw2, is not currently recorded. It then stores that directory under the type's preference key
 * and deletes the other slot. The static helpers and getAppliedConfigJson read type_config.json
 * back out of the recorded directory into CfgWidget or WidgetThemePkgCfg objects through Gson.
 */
package app.widget.theme2;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.helper.AppHelper;
import app.widget.theme.ThemeType;

import com.google.gson.internal.Primitives;
import com.google.gson.Gson;

import com.jalmelio.widget.combined.CombinedWidgetProvider;
import com.jalmelio.widget.combined.entity.CfgWidget;
import com.jalmelio.widget.combined.entity.WidgetThemePkgCfg;
import com.jalmelio.widget.utils.CommUtil;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.WidgetPreference;
import com.jalmelio.widget.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * 只负责应用主题
 */
public class ThemeApplier<T extends CfgWidget> {
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public T currentConfig;
    /**
     * Each name this class builds includes the enum constant's name. With TYPE_A they are the
     * asset widgets/TYPE_A_theme.zip, the directories theme_def_TYPE_A, theme_sw1_TYPE_A and
     * theme_sw2_TYPE_A, and the key applied_theme_dir_path_TYPE_A.
     */
    public final ThemeType type;

    public ThemeApplier(Context context, ThemeType type) {
        this.type = type;
        // Keeping the application context means the applier holds no reference to a shorter-lived
        // Activity or Service context.
        this.context = context.getApplicationContext();
        appWidgetManager = AppWidgetManager.getInstance(this.context);
        Log.i("doublepww", "Applier=====init==type======" + type);
    }


    /**
     * 应用主题
     *
     * @param isDefTheme     是否是默认主题
     * @param goingUseTheme 要切换到主题目录
     * @return 应用是否成功
     */
    public final boolean applyTheme(boolean isDefTheme, File goingUseTheme) {
        File destFileDir = null;
        String wTag = "widget-log";
        LogUtils.e(wTag, "applyTheme=================myPid==" + android.os.Process.myPid());
        if (isDefTheme){
            File widgetsDir = getWidgetsDir(context);
            // The default theme lives in files/widgets/theme_def_<type>. It is extracted only when
            // that directory is missing, and an existing one is reused as is.
            String s = new File(widgetsDir, "theme_def_" + type).getAbsolutePath();
            File destUnzipDir = new File(s);
            if (!destUnzipDir.exists()){
                File themeDir = destUnzipDir;
                File assetsSw1ThemeZipFile = null;
                Context context = this.context;
                File dir = themeDir.getParentFile();
                try {
                    assetsSw1ThemeZipFile = new File(dir, type + "_theme" +".zip");
                    // The decrypted zip is cached as widgets/<type>_theme.zip and copied from
                    // assets only on first use.
                    if (!assetsSw1ThemeZipFile.exists()) {
                        InputStream is = CommUtil.decryptStream(context.getResources().getAssets().open("widgets/" + type + "_theme.zip"));
                        OutputStream os = new FileOutputStream(assetsSw1ThemeZipFile);
                        byte[] bytes = new byte[1024];
                        int len = 0;
                        while ((len = is.read(bytes)) > 0) {
                            os.write(bytes, 0, len);
                        }
                        os.flush();
                        os.close();
                        is.close();
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // A partly written zip is deleted and the reference is nulled, so this call
                    // skips unzipping and the next call copies the asset again.
                    if (assetsSw1ThemeZipFile != null) {
                        assetsSw1ThemeZipFile.delete();
                    }
                    assetsSw1ThemeZipFile = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (assetsSw1ThemeZipFile != null) {
                        assetsSw1ThemeZipFile.delete();
                    }
                    assetsSw1ThemeZipFile = null;
                }
                if (assetsSw1ThemeZipFile != null && assetsSw1ThemeZipFile.exists()){
                    LogUtils.i(wTag, "destUnzipDir=" + destUnzipDir);
                    try {
                        ZipUtils.UnZipFolder(assetsSw1ThemeZipFile.getAbsolutePath(), destUnzipDir.getAbsolutePath());
                        // After unzipping, the type's config from assets is written into the theme
                        // folder as type_config.json, which is the file getAppliedConfigJson later
                        // reads.
                        File destFile = new File(destUnzipDir, "type_config.json");
                        String configFromAssets = readConfigFromAssets(this.context);
                        CommUtil.write2File(configFromAssets, destFile.getAbsolutePath());
                        destFileDir = destUnzipDir;
                    } catch (Exception e) {
                        // The half-extracted directory is removed because its mere existence would
                        // make later calls take the reuse branch at the outer else.
                        CommUtil.deleteDirWithFile(destUnzipDir);
                        destUnzipDir.delete();
                        LogUtils.e(wTag, "files=" + Log.getStackTraceString(e));
                    }
                }


            }else {
                destFileDir = destUnzipDir;
            }

        }else if (goingUseTheme != null && goingUseTheme.exists() && goingUseTheme.isDirectory()) {
            //获取正在使用的目录
            String appliedDir = getSavedAppliedDirPath(this.context);
            File savedAppliedDir = new File(appliedDir);
            // If the requested folder is already the recorded one, it is used in place and nothing
            // is copied.
            if (savedAppliedDir.exists() && savedAppliedDir.getAbsolutePath().equals(goingUseTheme.getAbsolutePath())) {
                destFileDir = savedAppliedDir;
            } else {
                File themeDir;
                // The copy goes into the slot not currently recorded: sw1 applied means copy to
                // sw2, and sw2 applied means copy to sw1. A default theme, an empty saved path or
                // any other path all go to sw1. The directory in use is therefore never the copy
                // target, and a failed copy leaves destFileDir null.
                if (appliedDir.contains("theme_sw1_")) {
                    themeDir =getSw2ThemeDir(context);
                    if(CommUtil.copyDirectory(goingUseTheme,themeDir)){
                        destFileDir = themeDir;
                    }
                } else if (appliedDir.contains("theme_sw2_")) {
                    themeDir =getSw1ThemeDir(context);
                    if(CommUtil.copyDirectory(goingUseTheme,themeDir)){
                        destFileDir = themeDir;
                    }
                } else if (appliedDir.contains("theme_def_")){
                    themeDir =getSw1ThemeDir(context);
                    if(CommUtil.copyDirectory(goingUseTheme,themeDir)){
                        destFileDir = themeDir;
                    }
                }else {
                    themeDir =getSw1ThemeDir(context);
                    if(CommUtil.copyDirectory(goingUseTheme,themeDir)){
                        destFileDir = themeDir;
                    }
                }
            }
        }

        LogUtils.d(wTag,"applyTheme===isDefTheme=" + isDefTheme + ",goingUseTheme=" + goingUseTheme + ",destFileDir=" + destFileDir);
        // Neither source produced a directory, for example because extraction or copying failed or
        // goingUseTheme was null, missing or not a directory. The saved path is then left
        // untouched.
        if (destFileDir == null) {
            return false;
        }

        int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, CombinedWidgetProvider.class));
        boolean suc = true;
        // isThemeValid is consulted only when at least one CombinedWidgetProvider instance is
        // placed. With none placed, suc stays true.
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            suc = isThemeValid(destFileDir);
        }
        if (suc) {
            String saveDir = destFileDir.getAbsolutePath();
            // The preference is written only when AppHelper.fileExists reports the directory
            // present.
            if (!TextUtils.isEmpty(saveDir) && AppHelper.fileExists(saveDir)) {
                String key = "applied_theme_dir_path_" + type;
                WidgetPreference.getInstance().putString(key, saveDir);
            }
        }
        LogUtils.d(wTag, "applyTheme===isDefTheme=" + getSavedAppliedDirPath(context) + ",suc=" + suc);
        //clear old applied themes
        if (suc) {
            // The path is read again from preferences rather than taken from destFileDir. The slot
            // that is not recorded is then deleted: sw1 recorded removes sw2, sw2 removes sw1, and
            // the default theme removes both.
            String appliedDir = getSavedAppliedDirPath(context);
            Log.i("doublepww","appliedDir===============" + appliedDir);
            if (appliedDir.contains("theme_sw1_")) {
                deleteAppliedDir(getSw2ThemeDir(context));
            } else if (appliedDir.contains("theme_sw2_")) {
                deleteAppliedDir(getSw1ThemeDir(context));
            } else if (appliedDir.contains("theme_def_")) {
                deleteAppliedDir(getSw1ThemeDir(context));
                deleteAppliedDir(getSw2ThemeDir(context));
            }
        }
        return suc;
    }
    /**
     * Delete failures are only logged, so a leftover slot never turns a successful apply into a
     * failure.
     */
    public final void deleteAppliedDir(File appliedDir) {
        try {
            CommUtil.deleteDirWithFile(appliedDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //gett already setted theme.
    public String getSavedAppliedDirPath(Context context) {
        Log.i("doublepww","getSavedAppliedWidgetDirPath=======type======" + type);
        String key = "applied_theme_dir_path_" + type;
        // An empty string means no theme has been recorded for this type.
        return WidgetPreference.getInstance().getString(key, "");
    }
    public final File getWidgetsDir(Context context) {
        // Creates files/widgets on first access. Every slot and cache path is built under it.
        File widgetsDir = new File(context.getFilesDir(), "widgets");
        boolean exist = widgetsDir.exists();
        if (exist) {
            return widgetsDir;
        }
        widgetsDir.mkdirs();
        return widgetsDir;
    }
    public String readConfigFromAssets(Context context) {
        // Read by the default-theme branch of applyTheme and written out as type_config.json.
        return CommUtil.getFromAssets(context, "widgets/" + type + "_config.json");
    }
    public final File getSw2ThemeDir(Context context) {
        return new File(getWidgetsDir(context), "theme_sw2_" + type);
    }
    public static <T extends CfgWidget> T parseJson(String json, Class<T> clazz) {
        T t = null;
        try {
            // Any Gson or cast exception is logged and null is returned, so callers must handle a
            // null config.
            t = (T) Primitives.wrap(clazz).cast(new Gson().fromJson(json, (Type) clazz));
        } catch (Exception e) {
            LogUtils.e("widget-log", "error=" + Log.getStackTraceString(e));
        }
        return t;
    }
    public static <T extends CfgWidget> T loadWidgetCfg(String configFilePath, Class<T> cfgClz) {
        Log.i("doublepww", "Applier=====bindData====ApplyB=====filePath==" + configFilePath);
        // Reads the file through CommUtil and parses it as the given CfgWidget subclass, returning
        // null on a parse failure.
        String json = CommUtil.readFile(configFilePath);
        return parseJson(json, cfgClz);
    }
    public static WidgetThemePkgCfg loadPkgCfg(String configFilePath) {
        WidgetThemePkgCfg cfg = null;
        // Reading and parsing share one try block, so any exception in either step yields null.
        try {
            String json = CommUtil.readFile(configFilePath);
            cfg = new Gson().fromJson(json, WidgetThemePkgCfg.class);
        } catch (Exception e) {
            LogUtils.e("widget-log", "error=cfg=" + Log.getStackTraceString(e));
        }

        return cfg;
    }
    public final File getSw1ThemeDir(Context context) {
        return new File(getWidgetsDir(context), "theme_sw1_" + type);
    }
    /**
     * Returns an empty string in three cases: no path is saved, the saved directory is gone, or it
     * has no type_config.json. Otherwise it returns the file's raw contents for parseJson.
     */
    public String getAppliedConfigJson() {
        String appliedDirPath = getSavedAppliedDirPath(context);
        if (TextUtils.isEmpty(appliedDirPath)) {
            return "";
        }
        File appliedDir = new File(appliedDirPath);
        if (!appliedDir.exists()) {
            return "";
        }
        File appliedConfig = new File(appliedDir, "type_config.json");
        if (!appliedConfig.exists()) {
            return "";
        }
        String json = CommUtil.readFile(appliedConfig.getAbsolutePath());
        return json;
    }
    public boolean isThemeValid(File file) {
        throw null;
    }
}
