/*
 * Static helpers for a wallpaper and video app. Request helpers add the common device parameters,
 * then the feature parameters, then an HMAC signature from signRequest, and return the finished
 * URL as a string. Static wallpapers pass through setWallpaperFromPath, which decodes, crops with
 * cropBitmap, re-encodes and hands the image to WallpaperManager. Live wallpapers are started
 * through the app's own wallpaper service. checkRom probes system properties once and caches the
 * result in romName and romVersion, which picks the vendor settings screens tried for the overlay
 * permission. setWallpaperFromPath sets wideScreenMode and isVivo and cropBitmap reads them, and
 * rootDir and appContext must be assigned before the directory helpers are used.
 */
package app.wallpaper.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import app.helper.AppHelper;
import app.media.MediaFileUtils;
import app.net.util.MapKeyComparator;
import app.net.client.ApiClient;
import app.net.client.ApiResultUnwrapper;
import app.net.client.JsonToBeanFunction;
import app.net.client.JsonToTypeFunction;
import app.util.CopyTreeVisitor;
import app.util.DeleteTreeVisitor;
import app.util.DeviceInfo;
import app.util.PopupDismissClickListener;
import app.util.PopupLocalClickListener;
import app.util.SettingClickListener;
import app.util.WindowAlphaResetListener;
import app.prefs.VideoPreferences;
import rom.BuildProp;
import rom.RomType;
import lib.common.base.util.DownloadUtils;
import sdk.download.model.DownloadInfo2;
import sdk.download.task.ReportTask;
import talnebex.service.TimeConstants;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.wallpaper.MXWallpaperService;
import com.jalmelio.widget.utils.WidgetPreference;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperUtils2 {
    public static Application application;
    /**
     * Set to true by setWallpaperFromPath when the parsed display version qualifies; nothing shown
     * resets it, so it stays true for the life of the process. cropBitmap reads it to choose its
     * crop.
     */
    public static boolean wideScreenMode = false;
    /**
     * Set by setWallpaperFromPath from Build.BRAND and never cleared in this class; when true,
     * cropBitmap skips its 1:1 strip crops for sources smaller than the target.
     */
    public static boolean isVivo = false;
    /**
     * Must be assigned before getEffectDir runs, which dereferences it without a null check.
     */
    public static Context appContext;
    /**
     * Cache filled by the first checkRom call; null means detection has not run yet. Once set,
     * checkRom never probes again.
     */
    public static String romName;
    /**
     * Holds the property value that matched in checkRom, the Build.DISPLAY text, or "unknown" when
     * only the manufacturer fallback applied.
     */
    public static String romVersion;
    /**
     * Parent for the mxwallpaper and mxvideo folders; with a null value, java.io.File treats the
     * child name as a relative path.
     */
    public static String rootDir;

    /**
     * The download's extra info is a JSON object keyed by button name. Under that key, "stat" goes
     * to reportUmengEvent and "url" is an array of "target>>payload" strings, each sent by its own
     * ReportTask. Items without ">>" are skipped, and only the first two split parts are used. Any
     * JSON or task error is printed and swallowed, so callers never see a failure.
     */
    public static void reportExtraInfo(String buttonName, Context ctx, DownloadInfo2 info) {
        String extra = info.getExtraInfo();
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(extra);
            jo = jo.optJSONObject(buttonName);
            if (jo == null) return;
            reportUmengEvent(ctx, jo.optJSONArray("stat"));
            JSONArray jd = jo.optJSONArray("url");
            if (jd == null || jd.length() < 1) {
                return;
            }
            for (int i = 0; i < jd.length(); i++) {
                // A non-string or missing element becomes "" here, which splits into one part and
                // is skipped below.
                String item = jd.optString(i, "");
                String[] sp = item.split(">>");
                if (sp.length > 1) {
                    final String url = sp[0];
                    final String reportExtra = sp[1];
                    ReportTask dr = new ReportTask(url, reportExtra);
                    dr.execute(ctx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags the message with the caller's simple class name and line, taken from stack frame 4, for
     * example "(HomeActivity:87)". Failure to read the frame leaves the tag empty but still logs
     * the message.
     */
    public static void logWithCaller(String msg) {
          String caller = "";
          try {
              StackTraceElement element = Thread.currentThread().getStackTrace()[4];
              String className = element.getClassName();
              String simpleName = className;
              String[] split = className.split("\\.");
              if (split.length > 0) {
                  simpleName = split[split.length - 1];
              }
              int line = element.getLineNumber();
              caller = "(" + simpleName + ":" + line + ")";
          } catch (Exception e) {
          }
        if (TextUtils.isEmpty(msg)) {
            msg = "executed";
        }
        AppHelper.logWarnPair(caller, msg, "image");
    }
    /**
     * Returns the 32-character lower-case hex MD5 of the string's bytes in the platform default
     * charset; null input or a missing digest algorithm gives "". getCacheFile uses it to turn a
     * URL into a file name.
     */
    public static String md5(String str) {
        if (null == str) {
            return "";
        }
        byte[] hash;
        if (null == str.getBytes()) {
            return "";
        }
        hash = str.getBytes();
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(hash);
            byte[] hashbytes = digest.digest();
            /* convert hashbytes to hex code */
            StringBuilder builder = new StringBuilder();
            for (byte b : hashbytes) {
                // Masking with 0xFF turns the signed byte into 0..255 before formatting; for
                // example byte -1 becomes "ff" rather than a negative hex string.
                String hex = Integer.toHexString(0x00FF & b);
                // Left-pads single digits so each byte takes exactly two characters, for example
                // 0x0A gives "0a".
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True only when an active network exists and reports both isConnected and the CONNECTED
     * state, so a network still in CONNECTING counts as offline here, unlike isNetworkAvailable.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected() && ni.getState() == NetworkInfo.State.CONNECTED;
    }

    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx,msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tries vendor-specific overlay permission screens, chosen by the ROM name from checkRom, one
     * candidate at a time through startIntentIfAvailable, which only launches an intent that
     * resolves. flag records whether any screen opened. If none did, API 23 and above fall back to
     * the standard overlay permission screen for this package; below 23 nothing more happens.
     */
    public static void openOverlayPermissionSettings(Context context) {
        boolean flag = false;

         if(checkRom("MIUI")) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", context.getPackageName());


            // First candidate activity; when it does not resolve, the same intent with its extras
            // is retargeted to a second activity class below.
            intent.setClassName("com.miui.securitycenter","com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            flag = startIntentIfAvailable(context, intent);
            if (flag) {
            } else {
                intent.setClassName("com.miui.securitycenter","com.miui.permcenter.permissions.PermissionsEditorActivity");
                flag = startIntentIfAvailable(context, intent);
            }

        } else if(checkRom("EMUI")) {
            Intent intent = new Intent();
            // Three candidates are tried in order on this branch, each only when the one before
            // did not resolve.
            intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
            flag = startIntentIfAvailable(context, intent);
            if (flag) {
            } else {
                intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
                // The extra is only added for the second candidate, but it stays on the intent
                // when the third candidate is tried.
                intent.putExtra("showTabsNumber", 1);
                flag = startIntentIfAvailable(context, intent);

                if (flag) {

                } else {
                    intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                    flag = startIntentIfAvailable(context, intent);
                }
            }

        } else if(checkRom("FLYME")) {
            // This branch cannot open the permission page directly, so it shows instructions in a
            // long toast and opens the app details settings page instead.
            Toast.makeText(context,"依次选择点击《权限管理》->然后打开悬浮窗权限", Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            flag = startIntentIfAvailable(context, intent);

        } else if(checkRom("OPPO")) {
            Intent intent = new Intent();
            intent.putExtra("packageName", context.getPackageName());

            // Each retry changes both the action and the component, so the intent always pairs the
            // action with a matching package.
            intent.setAction("com.oppo.safe");
            intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.floatwindow.FloatWindowListActivity");
            flag = startIntentIfAvailable(context, intent);

            if (flag) {
            } else {
                intent.setAction("com.color.safecenter");
                intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.floatwindow.FloatWindowListActivity");
                flag = startIntentIfAvailable(context, intent);

                if (flag) {

                } else {
                    intent.setAction("com.coloros.safecenter");
                    intent.setClassName("com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity");
                    flag = startIntentIfAvailable(context, intent);
                }
            }
        } else if(checkRom("VIVO")) {
            Intent intent = new Intent("com.iqoo.secure");
            intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
            flag = startIntentIfAvailable(context, intent);

        } else if(checkRom("QIKU") || checkRom("360")) {
            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
            flag = startIntentIfAvailable(context, intent);

            if (flag) {

            } else {
                intent.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
                flag = startIntentIfAvailable(context, intent);
            }
        } else if(checkRom("SMARTISAN")) {
            // Only pre-23 devices try the vendor screen here; on 23 and above flag stays false and
            // the standard screen below is used.
            if (Build.VERSION.SDK_INT < 23) {
                Intent intent = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS_NEW");
                intent.setClassName("com.smartisanos.security", "com.smartisanos.security.SwitchedPermissions");
                intent.putExtra("index", 17);
                flag = startIntentIfAvailable(context, intent);
            }
        }
        // Stop once any vendor screen has started; otherwise fall back to the standard screen.
        if (flag) {
            return;
        }
        if (Build.VERSION.SDK_INT < 23) {
        } else {
            // Unlike the vendor attempts, this start is not guarded by a resolvability check and
            // gets no NEW_TASK flag, so the context should be an Activity.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }


    /**
     * True only when the current live wallpaper comes from this app and its service class name
     * matches the fully qualified wallpaper service name. A static wallpaper has null wallpaper
     * info and gives false. Any exception while reading the info also gives false.
     */
    public static boolean isLiveWallpaperActive(Context context) {
        if (WallpaperManager.getInstance(context).getWallpaperInfo() == null) {
            return false;
        } else {
            try {
                String packageName = WallpaperManager.getInstance(context).getWallpaperInfo().getPackageName();
                String ClassName = WallpaperManager.getInstance(context).getWallpaperInfo().getServiceName();
                if (TextUtils.equals(packageName, context.getPackageName()) && TextUtils.equals(ClassName, "com.jalmelio.mxwallpaper.wallpaper.MXWallpaperService")) {
                    return true;
                }
            } catch (Exception ignored) {
                return false;
            }
        }
        return false;
    }


    /**
     * Builds the search URL without fetching it. Common parameters come first and signRequest runs
     * last so the signature covers keyword and page too. Every call gives a different URL because
     * of the timestamp parameter.
     */
    public static String searchWallpapers(String keyword, int page, Context ctx) {
        String url = "https://service.example/v4/api.php?do=Wallpaper.Search.ShowList";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, ctx);
        requestBuilder.addQueryParameter("keyword", keyword);
        requestBuilder.addQueryParameter("page", page + "");
        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }

    /**
     * Same construction as searchWallpapers, with the topic id sent as "id".
     */
    public static String topicWallpapers(String topicId, int page, Context context) {
        String url ="https://service.example/v4/api.php?do=Wallpaper.Topic.ShowList";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, context);
        requestBuilder.addQueryParameter("id", topicId);
        requestBuilder.addQueryParameter("page", page + "");
        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }

    /**
     * Flag 0 asks for no extra package data; a missing package raises NameNotFoundException, which
     * is turned into false.
     */
    public static boolean isPackageInstalled(Context ctx, String p) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(p, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only builds the path; the directory is not created here.
     */
    public static File getMxWallpaperDir() {
        return new File(rootDir, "mxwallpaper");
    }

    /**
     * Classifies the ROM from the build properties held by the shared BuildProp instance, created
     * on first use. Property groups are checked in a fixed order and the first group with any key
     * present wins. An IOException while loading the properties leaves the result at OTHER. It is
     * separate from checkRom and does not touch romName.
     */
    public static RomType getRomType() {
        RomType type = RomType.OTHER;
        try {
            if (BuildProp.mProp == null) {
                BuildProp.mProp = new BuildProp();
            }
            BuildProp prop = BuildProp.mProp;
            if (prop.props.containsKey("ro.build.version.emui") || prop.props.containsKey("ro.build.hw_emui_api_level")
                    || prop.props.containsKey("ro.confg.hw_systemversion")) {
                type = RomType.EMUI;
            } else if (prop.props.containsKey("ro.miui.ui.version.code") || prop.props.containsKey("ro.miui.ui.version.name")
                    || prop.props.containsKey("ro.miui.internal.storage")) {
                type = RomType.MIUI;
            } else if (prop.props.containsKey("persist.sys.use.flyme.icon") || prop.props.containsKey("ro.meizu.setupwizard.flyme")
                    || prop.props.containsKey("ro.flyme.published")) {
                type = RomType.FLYME;
            } else if (prop.props.containsKey("ro.build.display.id")) {
                String displayId = prop.props.getProperty("ro.build.display.id");
                if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
                    type = RomType.FLYME;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return type;
    }


    /**
     * Fire-and-forget report: builds a signed URL carrying the id, posts an empty JSON body, and
     * maps the unwrapped result to Boolean. Work runs on the io scheduler and callbacks on the
     * main thread. Both callbacks only build a local string, so the caller never learns the
     * outcome. An empty id is logged and nothing is sent.
     */
    public static void reportPortraitDownload(final Context context, final String id) {
        if (TextUtils.isEmpty(id)) {
            AppHelper.logWarnPair("reportPortraitDownload invalid id = ", id, "error");
            return;
        }
        // The application context is used only to fill the common parameters.
        Context ctx = context.getApplicationContext();
        String url = "https://service.example/v4/api.php?do=Avatar.Report.Down";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, ctx);
        if (!TextUtils.isEmpty(id)) {
            requestBuilder.addQueryParameter("id", id);
        }
        HttpUrl req = signRequest(requestBuilder).build();

        final String realUrl = req.toString();

        ApiClient apiClient = ApiClient.getInstance();
        HashMap map = new HashMap<>();
        ApiClient.getService().postJson(realUrl, map).map(new ApiResultUnwrapper())
                .map(new JsonToTypeFunction(apiClient, Boolean.class)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    String postMessage = "post=suc=" + aBoolean;
                }, throwable -> {
                    String postMessage = "post=err=" + throwable;
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Runs the getprop shell command and returns the first line of its output. An unset property
     * usually gives an empty line, and a process that prints nothing gives null. An IOException
     * when starting or reading is logged and returns null. The reader is closed in finally as
     * well, and closing it a second time has no effect.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("RomUtil", "Unable to read prop " + propName, ex);
            return null;
        } finally {

            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }
    /**
     * Below Android Q every device counts as legacy storage; from Q on the platform decides.
     */
    public static boolean isExternalStorageLegacy() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Environment.isExternalStorageLegacy();
    }

    /**
     * Checks Wi-Fi first, then mobile, through the per-type NetworkInfo API, and treats CONNECTING
     * as available. A missing ConnectivityManager, missing network infos or any exception give
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }

            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                NetworkInfo.State wifiState = wifiInfo.getState();
                if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }

            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                NetworkInfo.State mobileState = networkInfo.getState();
                return mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Logs the full stack trace of t as one message under the "image" tag. Formatting errors are
     * swallowed.
     */
    public static void logException(Throwable t) {
        String msg = null;
        try {
            if (t != null) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                t.printStackTrace(pw);
                msg = sw.toString();
            }
        } catch (Throwable th) {
        }
        Log.e("image", msg);
    }

    /**
     * Sets a static wallpaper from a file path. It first updates the global crop flags. It then
     * decodes the image and crops it to the screen: a picture at least as wide as it is tall is
     * cropped to twice the screen width, and a taller one to screen width. The result is
     * re-encoded as JPEG and applied as a stream. synchronized shares the class lock with
     * setBitmapWallpaper and setStreamWallpaper. Every error, OutOfMemoryError included, is
     * printed and swallowed.
     */
    public static synchronized void setWallpaperFromPath(Context cxt, String path) {
        try {
            String version = Build.DISPLAY;
            // Reads the third space-separated token of Build.DISPLAY as a version and takes the
            // digits at index 0 and 2. For a token "4.1.2", h1 = 4 and h2 = 1, so wideScreenMode
            // becomes true. A shorter display string or a non-digit there throws and is ignored.
            String[] str = version.split(" ");
            version = str[2].trim();
            int h1 = Integer.parseInt(version.substring(0, 1));
            int h2 = Integer.parseInt(version.substring(2, 3));
            if (h1 > 3 && h2 > 0) {
                wideScreenMode = true;
            }
        } catch (Exception ignored) {

        }

        if (Build.BRAND.toLowerCase().contains("vivo")) {
            isVivo = true;
        }
        try {
            final DisplayMetrics dm = cxt.getResources().getDisplayMetrics();
            Bitmap bmp = null;
            WallpaperManager wm = WallpaperManager.getInstance(cxt);
            try {
                // The URL stream fallback below only runs if decodeFile throws.
                bmp = BitmapFactory.decodeFile(path);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    bmp = BitmapFactory.decodeStream(new URL(path).openStream());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (bmp != null) {

                Bitmap cropBmp = null;
                // wideScreenMode crops every picture to a width of (widthPixels / 2) * 2
                // regardless of orientation, and no size is suggested.
                if (wideScreenMode) {
                    cropBmp = cropBitmap(bmp, dm.widthPixels / 2, dm.heightPixels);
                } else if (bmp.getWidth() < bmp.getHeight()) {
                    // For a tall picture, a screen-sized wallpaper is suggested; one whose height
                    // already equals the screen height is used uncropped.
                    suggestWallpaperSize(cxt, 2);
                    if (bmp.getHeight() == dm.heightPixels) {
                        cropBmp = bmp;
                    } else {
                        cropBmp = cropBitmap(bmp, dm.widthPixels / 2, dm.heightPixels);
                    }
                } else {
                    suggestWallpaperSize(cxt, 1);
                    // Passing the full width as halfScreenWidth doubles the target width. On a
                    // 1080x1920 screen a 3000x2000 photo becomes 2160x1920 (see cropBitmap).
                    cropBmp = cropBitmap(bmp, dm.widthPixels, dm.heightPixels);
                }

                // cropBitmap returns null on failure, in which case the uncropped bitmap is
                // applied.
                if (cropBmp != null) {
                    bmp = cropBmp;
                }

                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Re-encoding at JPEG quality 100 into memory lets the wallpaper be set
                    // through setStream.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bitmapData = baos.toByteArray();
                    ByteArrayInputStream bis = new ByteArrayInputStream(bitmapData);
                    setStreamWallpaper(wm, bis);
                } catch (OutOfMemoryError backError) {
                    // If the byte copy runs out of memory, the bitmap is applied directly instead,
                    // after suggesting a size for its orientation again.
                    suggestWallpaperSize(cxt, bmp.getWidth() > bmp.getHeight() ? 1 : 2);
                    setBitmapWallpaper(wm, bmp);
                }
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the named drawable from an APK file at dexPath without installing it. It builds a
     * Resources object over the archive, first through AssetManager.addAssetPath and, if that
     * throws, through the hidden PackageParser and reflection. The package name for the lookup
     * comes from the archive's package info, with the same parser as fallback. A missing resource
     * (identifier 0), a failed setup or an OutOfMemoryError while decoding gives null.
     */
    public static Bitmap loadPluginDrawable(Context cxt, String dexPath, String name, int width, int height) {

        Resources pluginRes = null;

        try {
            cxt.getPackageManager().getPackageArchiveInfo(dexPath, PackageManager.GET_ACTIVITIES);
            Resources res = cxt.getResources();
            AssetManager assetManager = AssetManager.class.newInstance();
            // addAssetPath is not public API, so it is called reflectively to make the archive's
            // resources readable.
            assetManager.getClass().getMethod("addAssetPath", String.class).invoke(assetManager,
                    dexPath);
            pluginRes = new Resources(assetManager, res.getDisplayMetrics(), res.getConfiguration());
        } catch (Exception e) {
            try {
                Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
                Object packageParser = packageParserClass.getConstructor(String.class).newInstance(dexPath);
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();

                final File sourceFile = new File(dexPath);
                // parsePackage is looked up by its four-argument signature; where that signature
                // is absent the lookup throws and pluginRes stays null.
                Method pkgParser_parsePackageMtd = packageParserClass.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class);
                Object pkg = pkgParser_parsePackageMtd.invoke(packageParser, sourceFile, dexPath, metrics, 0);
                ApplicationInfo applicationInfos = (ApplicationInfo) pkg.getClass().getDeclaredField("applicationInfo").get(pkg);
                Class<?> assetMagCls = Class.forName("android.content.res.AssetManager");
                Object assetMag = assetMagCls.getConstructor().newInstance();
                Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath", String.class);
                assetMag_addAssetPathMtd.invoke(assetMag, dexPath);
                Resources res = cxt.getResources();

                // The constructor is looked up by the runtime classes of the arguments and has to
                // match those types exactly.
                Constructor<Resources> resourceConstructor = Resources.class.getConstructor(assetMag.getClass(), res.getDisplayMetrics().getClass(), res.getConfiguration().getClass());
                pluginRes = resourceConstructor.newInstance(assetMag, res.getDisplayMetrics(), res.getConfiguration());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        ApplicationInfo appInfo = null;

        try {
            // The package name is needed because getIdentifier resolves the name inside that
            // package; a null package name makes the name lookup rely on the name alone.
            PackageInfo packageInfo = cxt.getPackageManager().getPackageArchiveInfo(dexPath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                appInfo = packageInfo.applicationInfo;
            }
        } catch (Exception e) {
            try {
                Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
                Object packageParser = packageParserClass.getConstructor(String.class).newInstance(dexPath);
                DisplayMetrics metrics = new DisplayMetrics();
                metrics.setToDefaults();

                final File sourceFile = new File(dexPath);
                Method pkgParser_parsePackageMtd = packageParserClass.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class);
                Object pkg = pkgParser_parsePackageMtd.invoke(packageParser, sourceFile, dexPath, metrics, 0);
                appInfo = (ApplicationInfo) pkg.getClass().getDeclaredField("applicationInfo").get(pkg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        String packageName = null;

        if (appInfo != null) {
            packageName = appInfo.packageName;
        }

        Bitmap bitmap = null;
        if (pluginRes != null) {
            // getIdentifier returns 0 when no drawable of that name exists, which skips decoding
            // and returns null.
            int jalmelioBgdRes = pluginRes.getIdentifier(name, "drawable", packageName);
            if (jalmelioBgdRes != 0) {
                try {
                    bitmap = decodeResourceBitmap(cxt, pluginRes, jalmelioBgdRes, packageName);

                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 保存桌面小部件质量
     *
     */
    public static void saveWidgetQuality(int quality) {
        // Stored as an int in WidgetPreference under the type B widget key; onBatteryLevelChanged
        // writes to it.
        WidgetPreference.getInstance().putInt("applied_widget_typeb_quality", quality);
    }

    /**
     * Newest list: only common parameters and page, then signed.
     */
    public static String newestWallpapers(int page, Context ctx) {
        String url ="https://service.example/v4/api.php?do=Wallpaper.Newest.ShowList";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, ctx);
        requestBuilder.addQueryParameter("page", "" + page);
        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }


    /**
     * API 23 and above use Settings.canDrawOverlays. Older versions call the hidden
     * AppOpsManager.checkOp through reflection with op code 24 and the calling uid. Only
     * MODE_ALLOWED counts as granted; a missing method or any invocation error logs and returns
     * false.
     */
    public static boolean hasOverlayPermission(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(ctx);
        }
        AppOpsManager appOpsManager = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
        boolean b;
        try {
            Method opPostNotificationValue = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            int value = (int) opPostNotificationValue.invoke(appOpsManager, 24, Binder.getCallingUid(), ctx.getPackageName());
            b = (value == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            b = false;
            Log.e("ezy-settings-compat", Log.getStackTraceString(e));
        }
        return b;
    }

    /**
     * Infers usage access from whether a query between TimeConstants.oneWeekAgo and
     * TimeConstants.appStartTime returns any entries. Without access the platform returns an empty
     * list. A device with no usage records in that window also yields false.
     */
    public static boolean hasUsageStatsAccess(Context ctx) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) ctx.getApplicationContext()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats =
                usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, TimeConstants.oneWeekAgo,
                        TimeConstants.appStartTime);

        return stats != null && stats.size() != 0;
    }

    /**
     * Pads 0..9 to two digits, for example 7 gives "07"; other values, negatives included, go
     * through AppHelper.concatInt unchanged, for example 12 gives "12".
     */
    public static String padTwoDigits(int n) {
        return (0 <= n && n < 10) ? "0" + Integer.toString(n) : AppHelper.concatInt("", n);
    }

    /**
     * Saves the video path and mute flag to VideoPreferences before either branch runs. If this
     * app's live wallpaper is already active, it sends the running service action 1 with the mute
     * flag and toasts success right away. Otherwise it opens the system live wallpaper preview for
     * this app's service, and the outcome arrives in the activity's onActivityResult with request
     * code rc.
     */
    public static void applyLiveWallpaper(Activity ctx, int rc, boolean mute, String videoPath) {
        VideoPreferences.getInstance().kv.putBoolean("is_wallpaper", false);
        VideoPreferences.getInstance().setString("video_path", videoPath);
        VideoPreferences.getInstance().kv.putBoolean("play_mute", mute);
        if (isLiveWallpaperActive(ctx)) {
            Intent service = new Intent(ctx, MXWallpaperService.class);
            service.putExtra("wallpaper_action_key", 1);
            service.putExtra("wallpaper_info_key_mute", mute);
            // Exceptions and Errors from startService are swallowed, and the success toast is
            // shown even when the start failed.
            try {
                ctx.startService(service);
            } catch (Exception ignored) {
            } catch (Error ignored) {
            }

            Toast.makeText(ctx, R.string.toast_apply_succeed, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            ComponentName componentName = new ComponentName(ctx.getPackageName(), MXWallpaperService.class.getName());
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
            intent.putExtra("wallpaper_action_key", 1);
            intent.putExtra("wallpaper_info_key_mute", mute);
            // The extras travel on the chooser intent only; the service itself receives them only
            // if the platform passes them on.
            ctx.startActivityForResult(intent, rc);
        }
    }

    /**
     * Also the folder for getCacheFile; not created here.
     */
    public static File getMxVideoDir() {
        return new File(rootDir, "mxvideo");
    }

    /**
     * Same construction as topicWallpapers, for the video topic endpoint.
     */
    public static String videoTopicList(String topicId, int page, Context context) {
        String url ="https://service.example/v4/api.php?do=Video.Topic.ShowList";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, context);
        requestBuilder.addQueryParameter("id", topicId);
        requestBuilder.addQueryParameter("page", page + "");

        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }

    /**
     * Calls setWallpaperFromPath, which decodes the file as an image and sets it as a static
     * wallpaper. The success toast always appears because that method reports no failure.
     */
    public static void setVideoWallpaperWithToast(Context ctx, String filePath) {
        setWallpaperFromPath(ctx, filePath);
        Toast.makeText(ctx, R.string.toast_apply_succeed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same construction as searchWallpapers, for the video search endpoint.
     */
    public static String searchVideos(String keyword, int p, Context ctx) {
        String url = "https://service.example/v4/api.php?do=Video.Search.ShowList";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, ctx);
        requestBuilder.addQueryParameter("keyword", keyword);
        requestBuilder.addQueryParameter("page", p + "");
        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }

    /**
     * Category listing: id, type and page are signed together with the common parameters.
     */
    public static String wallpaperCategory(String categoryId, String type, int pageIndex,Context ctx) {
        String url = "https://service.example/v4/api.php?do=Wallpaper.Category.ShowList";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, ctx);
        requestBuilder.addQueryParameter("id", categoryId);
        requestBuilder.addQueryParameter("type", type);
        requestBuilder.addQueryParameter("page", pageIndex + "");
        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }

    /**
     * version 0 or a null context does nothing; 1 asks for twice the screen width; 2 asks for
     * exactly the screen size; any other value is ignored. Dimensions are normalised to portrait
     * first, so a 1920x1080 landscape screen gives realWidth 1080 and realHeight 1920, and version
     * 1 then suggests 2160x1920.
     */
    @SuppressLint("ServiceCast")
    public static void suggestWallpaperSize(Context cxt, int version) {
        if (version == 0 || cxt == null) {
            return;
        }
        android.app.WallpaperManager wm = (android.app.WallpaperManager) cxt.getSystemService(Context.WALLPAPER_SERVICE);
        DisplayMetrics dm = cxt.getResources().getDisplayMetrics();
        final boolean isPortrait = dm.widthPixels < dm.heightPixels;
        final int realWidth = isPortrait ? dm.widthPixels : dm.heightPixels;
        final int realHeight = isPortrait ? dm.heightPixels : dm.widthPixels;
        if (version == 1) {
            wm.suggestDesiredDimensions(realWidth * 2, realHeight);
        } else if (version == 2) {
            wm.suggestDesiredDimensions(realWidth, realHeight);
        }
    }


    // 目前主要是api23以上申请读写
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void requestStoragePermission(Activity ctx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> deniedPermissions = new ArrayList<>();

        if (ctx.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (deniedPermissions.size() > 0) {
            String[] permArray = new String[deniedPermissions.size()];
            deniedPermissions.toArray(permArray);
            ctx.requestPermissions(permArray, 1024);
        }
    }

    /**
     * The first call probes system properties in a fixed order, and the first non-empty one
     * decides romName and romVersion for the rest of the process. Later calls only compare against
     * the cached name. The comparison is case-sensitive, so callers must pass upper-case names.
     * Without any matching property, the uppercased manufacturer is used, so "acme" would give
     * "ACME".
     */
    public static boolean checkRom(String _rom) {
        if (romName != null) {
            return romName.equals(_rom);
        }
        // MIUI
        String property = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(property)) {
            romVersion = property;
            romName = "MIUI";
            return romName.equals(_rom);
        }

        // EMUI
        property = getSystemProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(property)) {
            romVersion = property;
            romName = "EMUI";
            return romName.equals(_rom);
        }

        // OPPO
        property = getSystemProperty("ro.build.version.opporom");
        if (!TextUtils.isEmpty(property)) {
            romVersion = property;
            romName = "OPPO";
            return romName.equals(_rom);
        }

        // VIVO
        property = getSystemProperty("ro.vivo.os.version");
        if (!TextUtils.isEmpty(property)) {
            romVersion = property;
            romName = "VIVO";
            return romName.equals(_rom);
        }

        // SMARTISAN
        property = getSystemProperty("ro.smartisan.version");
        if (!TextUtils.isEmpty(property)) {
            romVersion = property;
            romName = "SMARTISAN";
            return romName.equals(_rom);
        }

        // FLYME
        property = Build.DISPLAY;
        if (property.toUpperCase().contains("FLYME")) {
            romVersion = property;
            romName = "FLYME";
            return romName.equals(_rom);
        }
        romVersion = "unknown";
        romName = Build.MANUFACTURER.toUpperCase();
        return romName.equals(_rom);
    }

    /**
     * rom selects the technique and is not a RomType value. 0 sets a vendor extra window flag
     * through reflection. 1 ORs a vendor dark-icon bit into a hidden LayoutParams field and
     * reapplies the attributes. 3 uses the standard light-status-bar flag on API 23 and above. Any
     * other value does nothing, and reflection failures are only printed.
     */
    public static void setStatusBarDark(Activity ctx, int rom) {
        if (rom==0) {
            try {
                Class winClass = ctx.getWindow().getClass();
                Class<?> localClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The flag value is read from a static field, so the object passed to getInt is
                // not used for the lookup.
                int pref = localClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(localClass);
                Method mt = winClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
                mt.invoke(ctx.getWindow(),pref,pref);
            } catch(Exception e) {
                e.printStackTrace();
            }

        } else if (rom == 1) {
            try {
                Window w = ctx.getWindow();
                WindowManager.LayoutParams lp = w.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // OR-ing keeps any vendor flags already set on the window.
                value |= bit;
                meizuFlags.setInt(lp, value);
                w.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (rom == 3){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces the whole flag set, so any visibility flags set
                // earlier on the decor view are cleared except these two.
                ctx.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Decodes resource id from res, downsampled against the screen size stored in
     * "jalmelio_theme_config" (default 320x480). If id is missing it falls back to the
     * "jalmelio_preview" drawable of packageName; if that is also missing, it returns null.
     */
    public static Bitmap decodeResourceBitmap(Context cxt, Resources res, int id, String packageName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream is = null;
        Bitmap bmp = null;
        // resId records which resource was actually opened, so the reopen after the bounds pass
        // uses the fallback drawable when the fallback was taken.
        int resId = id;
        try {
            is = res.openRawResource(id);
        } catch (Resources.NotFoundException e) {
            try {
                resId = res.getIdentifier("jalmelio_preview", "drawable", packageName);
                is = res.openRawResource(resId);

            } catch (Resources.NotFoundException ex) {
                return bmp;

            }
        } catch (Exception e) {
        }
        try {
            // The bounds-only pass reads the stream, so it is closed and the same resource opened
            // again for the real decode.
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            is = res.openRawResource(resId);
        } catch (Exception e) {
        }
        int iw = options.outWidth;
        int ih = options.outHeight;
        SharedPreferences prefrencces = cxt.getSharedPreferences("jalmelio_theme_config", 0);
        int bgdw = prefrencces.getInt("moble_screen_width", 320);
        int bgdh = prefrencces.getInt("moble_screen_heigth", 480);
        int inSampleSize = 1;
        // The sample size comes from the longer side divided by the matching configured size,
        // using integer division. A 1080x1920 image with the default 320x480 gives 1920 / 480 = 4;
        // a 400x600 image gives 1 because 600 / 480 truncates.
        if (iw > ih) {
            if (iw > bgdw) {
                inSampleSize = (int) (iw / bgdw);
            }

        } else {
            if (ih > bgdh) {
                inSampleSize = (int) (ih / bgdh);
            }
        }
        // Decode bitmap with inSampleSize set

        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;
        try {
            // The decoder rounds inSampleSize down to a power of two, so a computed 3 decodes at
            // half size.
            bmp = BitmapFactory.decodeStream(is, null, options);
        } catch (Throwable e) {
        }

        // Second attempt decodes straight from the original id with the same options, and so does
        // not use the fallback drawable.
        if (bmp == null) {
            try {
                bmp = BitmapFactory.decodeResource(res, id, options);
            } catch (Throwable ignored) {
            }

        }

        return bmp;
    }

    /**
     * Applies the bitmap under the class lock, then requests garbage collection and waits 100 ms
     * before returning. I/O and interrupt errors are only printed.
     */
    public static synchronized void setBitmapWallpaper(WallpaperManager wm, Bitmap bmp) {
        try {
            wm.setBitmap(bmp);
            System.gc();
            Thread.sleep(100);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream is closed only when setStream succeeds; on an IOException it is left open.
     */
    public static synchronized void setStreamWallpaper(WallpaperManager wm, InputStream is) {
        try {
            wm.setStream(is);
            is.close();
            System.gc();
            Thread.sleep(100);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * The file name is the MD5 hex of the URL plus ext, so ext must include its dot, for example
     * ".mp4". The same URL always maps to the same file in the mxvideo folder.
     */
    public static File getCacheFile(String url, String ext) {
        return new File(WallpaperUtils2.getMxVideoDir(), WallpaperUtils2.md5(url) + ext);
    }

    /**
     * Produces a bitmap 2 * halfScreenWidth wide and screenHeight tall (or of the screen's shape
     * at 1:1 when the source is smaller), filled from a centred region of bmp. Example: a 2000x1000 source with
     * halfScreenWidth 540 and screenHeight 1920 has ratio 2.0 ≥ 0.5625 and is shorter than the
     * screen. So sw = 1000*1080/1920 = 562 and sx = (2000 - 562)/2 = 719, and a centred 562x1000
     * strip is copied at 1:1. Null input, OutOfMemoryError or any exception returns null.
     */
    public static Bitmap cropBitmap(final Bitmap bmp, final int halfScreenWidth, final int screenHeight) {
        if (bmp == null) {
            return null;
        }
        try {
            Bitmap scaled = null;
            int bw = bmp.getWidth();
            int bh = bmp.getHeight();
            float ow = (float) bw;
            float oh = (float) bh;
            float realRatio = ow / oh;
            // Target aspect ratio; for halfScreenWidth 540 and screenHeight 1920 it is 1080 / 1920
            // = 0.5625.
            float screenR = (float) (halfScreenWidth * 2) / screenHeight;
            // insets of the source area
            int sx = 0;
            int sy = 0;
            // size of the target bitmap
            int sw = halfScreenWidth * 2;
            int sh1 = screenHeight;
            // Source at least as wide, relative to its height, as the target: any trimming is
            // horizontal.
            if (realRatio >= screenR) {
                if (!wideScreenMode) {
                    if (bh < screenHeight) {
                        // With isVivo the defaults stay, and the whole source is scaled into the
                        // full target size.
                        if (isVivo) {
                        } else {
                            sw = bh * halfScreenWidth * 2 / screenHeight;
                            sx = (bw - sw) / 2;
                            sh1 = bh;
                        }
                    } else if (bh > screenHeight && bw > halfScreenWidth * 2) {
                        // Large source: keeps the full height and trims the sides to the target
                        // ratio. With halfScreenWidth 1080 and height 1920, a 3000x2000 source
                        // gives sx = (3000 - 2000 * 2160 / 1920) / 2 = 375, so a 2250x2000 region
                        // is scaled into 2160x1920.
                        sx = (bw - bh * sw / screenHeight) / 2;
                    }
                } else {
                    // In wideScreenMode a relatively wide source is always cut to a centred strip
                    // at its own height and copied 1:1, whatever its size.
                    sw = bh * halfScreenWidth * 2 / screenHeight;
                    sx = (bw - sw) / 2;
                    sh1 = bh;
                }
            } else {
                // Source relatively taller than the target: any trimming is vertical.
                if (bw < halfScreenWidth * 2) {
                    if (isVivo) {
                    } else {
                        // Narrow source: keeps its width and a centred band of the target ratio at
                        // 1:1. A 800x2000 source against 1080x1920 gives sh1 = 800 * 1920 / 1080 =
                        // 1422 and sy = (2000 - 1422) / 2 = 289.
                        sw = bw;
                        sh1 = bw * screenHeight / (halfScreenWidth * 2);
                        sy = (bh - sh1) / 2;
                    }
                } else if (bw > halfScreenWidth * 2 && bh > screenHeight) {
                    // Large tall source: scales down after trimming top and bottom. A 1200x3000
                    // source against 1080x1920 gives sy = (3000 - 1200 * 1920 / 1080) / 2 = 433,
                    // so a 1200x2134 region fills 1080x1920.
                    sy = (bh - bw * screenHeight / sw) / 2;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(sw, sh1, Bitmap.Config.ARGB_8888);
            Rect src = new Rect();
            Rect dst = new Rect();
            // The source rectangle uses equal insets on opposite edges, so the kept region is
            // always centred.
            src.set(sx, sy, bw - sx, bh - sy);
            dst.set(0, 0, sw, sh1);
            Canvas canvas = new Canvas();
            Paint paint = new Paint();
            paint.setDither(true);
            // Bitmap filtering is enabled only when halfScreenWidth is below 480.
            if (halfScreenWidth < 480) {
                paint.setFilterBitmap(true);
            }
            canvas.setBitmap(bitmap);
            canvas.drawBitmap(bmp, src, dst, paint);
            // Detaching the canvas leaves the new bitmap owned by the caller alone.
            canvas.setBitmap(null);
            scaled = bitmap;

            return scaled;
        } catch (OutOfMemoryError e) {

            return null;
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Starts the intent only if at least one activity matches it with MATCH_DEFAULT_ONLY, and
     * returns true only when startActivity did not throw. Any exception, such as a non-exported
     * target, gives false so the caller can try the next candidate.
     */
    public static boolean startIntentIfAvailable(Context ctx, final Intent intent) {
        try {
            final List<ResolveInfo> resolveInfo = ctx.getPackageManager().
                    queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo.size() > 0) {
                // setFlags replaces any flags on the intent with NEW_TASK, which is needed when
                // ctx is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
                return true;
            } else {
                Log.e("ezy-settings-compat", "Intent is not available! " + intent);
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Same construction as wallpaperCategory, for the video category endpoint.
     */
    public static String videoCategoryList(String categoryId, String type, int pageIndex, Context ctx) {
        String url = "https://service.example/v4/api.php?do=Video.Category.ShowList";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, ctx);
        requestBuilder.addQueryParameter("id", categoryId);
        requestBuilder.addQueryParameter("type", type);
        requestBuilder.addQueryParameter("page", pageIndex + "");
        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }


    /**
     * Adds device info as JSON, package name, platform and a millisecond timestamp. signRequest
     * must run after this, since the signature covers these parameters too. The timestamp makes
     * every signed URL unique.
     */
    public static void addCommonParams(HttpUrl.Builder requestBuilder, Context context) {
        requestBuilder.addQueryParameter("mobileInfo", DeviceInfo.init(context).toJson());
        requestBuilder.addQueryParameter("package", context.getPackageName());
        requestBuilder.addQueryParameter("platform", "android");
        requestBuilder.addQueryParameter("ts", "" + System.currentTimeMillis());
    }

    /**
     * Sends the event name and string map to the analytics agent directly, unlike
     * reportUmengEvent, which calls it through reflection.
     */
    public static void reportAgentEvent(Context ctx, String name, Map<String, String> data) {
        MobclickAgent.onEvent(ctx, name, data);
        String msg = "reportAgentEvent name=" + name + ",data=" + data;
    }

    /**
     * Thin alias that forwards to reportAgentEvent unchanged.
     */
    public static void reportEvent(Context ctx, String name, Map<String, String> data) {
        reportAgentEvent(ctx, name, data);
    }

    /**
     * Called by the battery widget on every level update; keeps the level for the type B widget's battery picture.
     */
    public static void onBatteryLevelChanged(int level) {
        saveWidgetQuality(level);
    }

    /**
     * Shows the menu layout as a full-width popup at the bottom of the anchor's window and dims
     * the activity to 60% alpha; WindowAlphaResetListener runs on dismiss. The anchor's context
     * must be an Activity, or the cast below throws ClassCastException.
     */
    public static void showMenuPopup(View anchor) {
        View menuView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.dialog_manu, null);
        PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuView.findViewById(R.id.setting).setOnClickListener(new SettingClickListener(popupWindow));
        menuView.findViewById(R.id.local).setOnClickListener(new PopupLocalClickListener(popupWindow));
        menuView.findViewById(R.id.cancel).setOnClickListener(new PopupDismissClickListener(popupWindow));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Giving the popup a background lets outside touches dismiss it together with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        Log.e("testpotrait", "menu height====>" + menuView.getMeasuredHeight());
        // dim the activity while the menu is shown
        Window window = ((Activity) anchor.getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.6F;
        window.setAttributes(lp);
        // The y offset is the menu's measured height minus the screen height in pixels.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0,
                menuView.getMeasuredHeight() - anchor.getContext().getResources().getDisplayMetrics().heightPixels);
        popupWindow.setOnDismissListener(new WindowAlphaResetListener(anchor));
    }


    /**
     * Element 0 of statArray is the event name, and each later element is a "key>>value" pair. For
     * ["download", "type>>apk", "from>>home"] the event is "download" with {type=apk, from=home}.
     * Pairs without ">>" are dropped, and a repeated key keeps its last value while LinkedHashMap
     * keeps first-insertion order. The agent is called through reflection, so a missing class or
     * method is only printed.
     */
    public static void reportUmengEvent(Context ctx, JSONArray statArray) {
        if (statArray == null || statArray.length() < 1) {
            return;
        }
        String name = statArray.optString(0, "");
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < statArray.length(); i++) {
            if (i > 0) {
                String item = statArray.optString(i, "");
                String[] sp = item.split(">>");
                if (sp.length > 1) {
                    map.put(sp[0], sp[1]);
                }
            }
        }
        try {
            String t_1 = "com.umeng.analytics.MobclickAgent";
            Class[] types = new Class[]{Context.class, String.class, Map.class};
            Object[] params = new Object[]{ctx, name, map};
            try {
                Class<?> puCls = Class.forName(t_1);
                Method onEventMtd = puCls.getDeclaredMethod("onEvent", types);
                onEventMtd.setAccessible(true);
                onEventMtd.invoke(null, params);
            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            DownloadUtils.d("send report by agent====>" + name + " data type==>" + map.get("type"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats seconds as mm:ss below one hour and hh:mm:ss above. Zero or negative gives "00:00".
     * 75 gives "01:15"; 3725 gives hour 1, min 2, sec 3725 - 3600 - 120 = 5, so "01:02:05". From
     * 100 hours (360000 s) on the text is capped at "99:59:59".
     */
    public static String formatDuration(int duration) {
        String durationText;
        if (duration <= 0) {
            return "00:00";
        }
        int min = duration / 60;
        if (min < 60) {
            int sec = duration % 60;
            durationText = padTwoDigits(min) + ":" + padTwoDigits(sec);
        } else {
            int hour = min / 60;
            if (hour > 99) {
                return "99:59:59";
            }
            min = min % 60;
            int sec = duration - hour * 3600 - min * 60;
            durationText = padTwoDigits(hour) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec);
        }
        return durationText;
    }

    /**
     * Scans the zip stream in order and decodes the first non-directory entry whose name equals
     * entry exactly, reading from the stream at that entry. A null entry or no match gives null,
     * as does any error. Closing zis also closes the given stream, but an exception skips the
     * close.
     */
    public static Bitmap decodeZipEntry(InputStream is, String entry) {
        Bitmap bitmap = null;
        try {
            ZipInputStream zis = new ZipInputStream(is);
            ZipEntry zipEntry = null;
            String name;
            while ((zipEntry = zis.getNextEntry()) != null) {
                name = zipEntry.getName();
                if (entry != null && entry.equals(name) && !zipEntry.isDirectory()) {
                    bitmap = BitmapFactory.decodeStream(zis);
                    break;
                }
            }
            zis.close();
        } catch (Throwable e) {

        }
        return bitmap;
    }


    /**
     * Returns a cold Observable: nothing is fetched until subscription. The JSON is fetched on the
     * io scheduler, unwrapped, mapped to clz and delivered on the main thread.
     */
    public static <T> Observable<T> fetchTyped(String realUrl, Class<T> clz) {
        ApiClient apiClient = ApiClient.getInstance();
        return ApiClient.getService().fetchJson(realUrl).map(new ApiResultUnwrapper())
                .map(new JsonToBeanFunction(apiClient, clz)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Plain alias of fetchTyped.
     */
    public static <T> Observable<T> fetchTyped2(String realUrl, Class<T> clz) {
        return fetchTyped(realUrl, clz);
    }

    /**
     * Prefers the app-specific external files folder and falls back to internal storage when
     * external storage is unavailable. It creates the "effect" folder when missing, ignoring the
     * mkdirs result.
     */
    public static File getEffectDir() {
        File dir = appContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = appContext.getFilesDir();
        }
        dir = new File(dir, "effect");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Catches only Exceptions from applyLiveWallpaper; Errors still propagate.
     */
    public static void applyLiveWallpaperSafely(Activity ctx, int rc, boolean mute, String videoPath) {
        try {
            applyLiveWallpaper(ctx,rc, mute, videoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the bitmap as a JPEG named fileName.jpg. Android Q and above place it under Pictures
     * by relative path; older versions give an absolute path and broadcast a media scan after
     * writing. If MediaFileUtils reports an existing image of that name, it returns true without
     * writing. If it found a URI whose file is gone, it writes into that URI instead of inserting
     * a row. A toast reports the outcome.
     */
    public static boolean saveBitmapToAlbum(Context cxt, Bitmap compressedBitmap, String fileName) {
        String completeName = AppHelper.concat(fileName, ".jpg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, completeName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");

        String dirPath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            //noinspection deprecation
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            dirPath = sdcard + "/" + Environment.DIRECTORY_PICTURES+ "/" + completeName ;
            values.put(MediaStore.MediaColumns.DATA, dirPath);
        }
        boolean result = false;
        try {
            String packageName = MediaFileUtils.queryImagePath(cxt, completeName);
            if (MediaFileUtils.exists(cxt, packageName)) {
                result = true;
            } else {
                Uri dataUri;
                if (TextUtils.isEmpty(packageName)) {
                    dataUri = cxt.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    dataUri = Uri.parse(packageName);
                }
                String msg = "addBitmapToAlbum=uri=" + dataUri;
                if (dataUri != null) {
                    OutputStream os = cxt.getContentResolver().openOutputStream(dataUri);
                    if (os != null) {
                        // The bitmap is always re-encoded at JPEG quality 100, whatever the format
                        // it came from.
                        compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        try {
                            os.close();
                        } catch (IOException ignored) {
                        }
                        if (!TextUtils.isEmpty(dirPath)) {
                            Uri uri = Uri.fromFile(new File(dirPath));
                            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                            cxt.sendBroadcast(scannerIntent);
                        }
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(result){
            Toast.makeText(cxt,"已保存至手机相册",Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(cxt,"图片保存到相册失败！",Toast.LENGTH_LONG).show();
        }
        return result;
    }

    public static String newestVideos(int page, Context ctx) {
        String url = "https://service.example/v4/api.php?do=Video.Newest.ShowList";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, ctx);
        requestBuilder.addQueryParameter("page", page + "");
        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }

    /**
     * Picks the smaller of the rounded height and width ratios, so neither side ends up below its
     * requested size by more than rounding. For a 4000x3000 image and 1000x1000 requested:
     * heightRatio 3, widthRatio 4, result 3. A requested size below 1 or an image already within
     * bounds gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (reqWidth < 1 || reqHeight < 1) {
            Log.d("image", "calculateInSampleSize pic = " + width + " " + height + " req = " + reqWidth + " " + reqHeight + " inSampleSize = " + 1);
            return inSampleSize;
        }
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        Log.d("image", "calculateInSampleSize pic = " + width + " " + height + " req = " + reqWidth + " " + reqHeight + " inSampleSize = " + inSampleSize);
        return inSampleSize;
    }

    /**
     * Copies the source directory into dest under its own name, that is dest/sourceName. Copying
     * onto itself does nothing, and a target inside the source is rejected with
     * IllegalArgumentException. Without REPLACE_EXISTING, an existing target is deleted first,
     * recursively when not empty, so the copy starts fresh.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void copyDirectory(final Path source, final Path dest, final CopyOption... options) throws IOException {
        if (source == null || !Files.isDirectory(source)) {
            throw new IllegalArgumentException("source must be directory");
        }
        Path realDest = dest.resolve(source.getFileName());
        if (Files.exists(realDest) && Files.isSameFile(source, realDest)) {
            return;
        }
        boolean subDirectory = false;
        if (realDest != null) {
            // check sub directory
            Path target = realDest.getParent();
            if (!Files.exists(source) || !Files.isDirectory(source)) {
                throw new IllegalArgumentException(String.format("the parent not exist or not directory %s", source));
            }
            // Walks up from the target's parent, and if any existing ancestor is the same file as
            // the source, the copy would recurse into itself.
            while (target != null) {
                if (Files.exists(target)) {
                    if (Files.isSameFile(source, target)) {
                        subDirectory = true;
                        break;
                    }
                }
                target = target.getParent();
            }
        }
        if (subDirectory) {
            // Do not copy a directory to a sub-directory of it
            throw new IllegalArgumentException("dest must not  be sub directory of source");
        }
        boolean prune = true;
        for (final CopyOption opt : options) {
            if (StandardCopyOption.REPLACE_EXISTING == opt) {
                prune = false;
            }
        }
        if (prune) {
            try {
                Files.deleteIfExists(realDest);
            } catch (final DirectoryNotEmptyException e) {
                Files.walkFileTree(realDest, new DeleteTreeVisitor());
            }
        }
        Files.walkFileTree(source, new CopyTreeVisitor(source, realDest,false, options));
    }

    /**
     * Reads the whole stream into memory, leaves it open, and sniffs the first four bytes. A match
     * on the marker hex returns a Movie; anything else returns a Bitmap decoded as RGB_565 with
     * calculateInSampleSize applied. The result is typed Object, so callers must check which type
     * came back. A read error gives null; a decode error is logged and gives null.
     */
    public static Object decodeGifOrImage(InputStream inputStream, int reqWidth, int reqHeight) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) > -1 ) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            byte[] data = baos.toByteArray();
            baos.close();
            boolean isGif = false;

            try {
                InputStream is = new ByteArrayInputStream(data);
                //test is it gif
                byte[] result=new byte[4];
                // A stream shorter than four bytes leaves the rest of result zero-filled, and it
                // is still compared.
                is.read(result, 0, 4);
                String bytesToHex = bytesToHex(result);
                if(bytesToHex.contains("47494638")){
                    isGif = true;
                }
                try {
                    is.close();
                } catch (Exception ignored) {
                }

            } catch (IOException ignored) {
            }


            if (isGif) {
                return Movie.decodeStream(new ByteArrayInputStream(data));
            } else {
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                    opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    opts.inJustDecodeBounds = false;
                    return BitmapFactory.decodeStream(new ByteArrayInputStream(data), null, opts);

                } catch (Throwable throwable) {
                    logException(throwable);
                    return null;
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Two upper-case hex digits per byte, for example {0x0A, 0xFF} gives "0AFF"; an empty array
     * gives "" and null throws IllegalArgumentException.
     */
    public static final String bytesToHex(byte[] b) {
        if (b == null) {
            throw new IllegalArgumentException("Argument b ( byte array ) is null! ");
        }
        String hs = "";
        String stmp = "";
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);
            if (stmp.length() == 1) {
                hs = AppHelper.concat3(hs, "0", stmp);
            } else {
                hs = AppHelper.concat(hs, stmp);
            }
        }
        return hs.toUpperCase();
    }

    /**
     * Collects each named query parameter, taking the first value of a repeated name. Names are
     * sorted with MapKeyComparator, and each value is URL-encoded as UTF-8 with '*' turned into
     * %2A. The pairs are joined as key=value with '&'. For a=x y and b=2 that gives "a=x+y&b=2".
     * The HMAC-SHA1 of that text, Base64 without line breaks, is appended as "sign". The server
     * must rebuild the same string, so names stay unencoded. A signing failure still adds sign,
     * with an empty value.
     */
    public static HttpUrl.Builder signRequest(HttpUrl.Builder requestBuilder) {
        final HttpUrl req = requestBuilder.build();

        HashMap<String, String> sign = new HashMap<String, String>();

        for (String s : req.queryParameterNames()) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            sign.put(s, req.queryParameter(s));
        }
        String param = "";
        try {
            // query parameters sorted by key, joined as key=value&...
            List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(sign.entrySet());
            Collections.sort(infoIds, new MapKeyComparator());
            Iterator<Map.Entry<String, String>> it = infoIds.iterator();
            StringBuffer sb = new StringBuffer("");
            while (it.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
                sb.append(entry.getKey()).append("=").append(
                        URLEncoder.encode(entry.getValue(), "UTF-8").replaceAll("\\*", "%2A")).append(
                        "&");
            }
            // Drops the trailing '&' left by the loop.
            sb.deleteCharAt(sb.length() - 1);
            param = sb.toString();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String macstring = "";
        try {
            final String KEY = "SIGN_KEY_PLACEHOLDER";
            SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), "HmacSHA1");
            Mac mac666 = Mac.getInstance("HmacSHA1");
            mac666.init(key);
            byte[] bytes666 = mac666.doFinal(param.getBytes("UTF-8"));
            macstring = Base64.encodeToString(bytes666, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilt from the already-built URL so the sign parameter is appended after every signed
        // parameter.
        requestBuilder = req.newBuilder();
        requestBuilder.addQueryParameter("sign", macstring);

        return requestBuilder;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean hasStoragePermission(Activity context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        List<String> deniedPermissions = new ArrayList<>();

        boolean hasStoragePermission =
                context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;

        return hasStoragePermission;
    }

    /**
     * Adds the common parameters and signature to any URL; HttpUrl.get throws
     * IllegalArgumentException for a malformed URL.
     */
    public static String fetchUrl(Context ctx, String url) {
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, ctx);
        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }


    /**
     * This endpoint takes the category as "cateId" rather than "id".
     */
    public static String avatarCategoryList(String cateId, int pageIndex, Context ctx) {
        String url ="https://service.example/v4/api.php?do=Avatar.Category.ShowList";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, ctx);
        requestBuilder.addQueryParameter("cateId", cateId);
        requestBuilder.addQueryParameter("page", pageIndex + "");
        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }

    /**
     * The page index is the only parameter besides the common ones.
     */
    public static String themeList(Context context, int mPageIndex) {
        String url ="https://service.example/v4/widget.php?do=Theme.ShowList.Main";
        HttpUrl.Builder requestBuilder = HttpUrl.get(url).newBuilder();
        addCommonParams(requestBuilder, context);
        requestBuilder.addQueryParameter("page", mPageIndex + "");
        HttpUrl req = signRequest(requestBuilder).build();
        return req.toString();
    }
}
