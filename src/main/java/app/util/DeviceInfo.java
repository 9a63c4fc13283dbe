/*
 * Gathers device identifiers, app version, model and channel into one process-wide instance and
 * serialises them to JSON with Gson. init must run first, because it stores the application
 * context that loadDeviceIds, loadVersionInfo and toJson all read. On its first call toJson fills
 * a DeviceInfoPayload, loading identifiers only after the permission screen is confirmed and
 * version data only while the fields are still empty. It then keeps that payload, so later calls
 * serialise the same values. getChannel, readMetaData and dpToPx are static helpers that need only
 * a Context.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.prefs.DefaultPreferences;
import app.webview.GameLauncher;

import com.jalmelio.mxwallpaper.feature.PermissionLayout;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Shared across calls; loadDeviceIds caches it on first use to read the device id.
     */
    public static TelephonyManager telephonyManager;
    public Context context;
    /**
     * Guards init so that only the first caller's context and screen size are recorded.
     */
    public boolean initialized = false;
    public String deviceId;
    public String subscriberId;
    public String model;
    public String osVersion;
    public String versionName;
    public int versionCode;
    public String packageName;
    public int screenWidth;
    public int screenHeight;
    public DeviceInfoPayload payload;
    public DeviceInfo() {
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }

    /**
     * Holder idiom: INSTANCE is built when this class first loads, which happens on the first init
     * call, and class initialisation ensures it is created once.
     */
    public static class InstanceHolder {
        public static final DeviceInfo INSTANCE = new DeviceInfo();
    }

    /**
     * 返回单例，首次调用时记录应用 Context 和屏幕尺寸
     * @param context Context
     * @return DeviceInfo
     */
    public static DeviceInfo init(Context context) {
        DeviceInfo deviceInfo = InstanceHolder.INSTANCE;
        if (!deviceInfo.initialized) {
            // Stores the application context rather than the caller's, so the singleton does not
            // hold on to an activity. Contexts passed in later calls are ignored.
            deviceInfo.context = context.getApplicationContext();
            // Sizes come from the system display metrics, in pixels.
            deviceInfo.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            deviceInfo.screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            deviceInfo.initialized = true;
        }
        return deviceInfo;
    }

    /**
     * Scales by display density and adds 0.5 so a later int cast rounds: density 2.75 and 10 dp
     * give 28.0.
     */
    public static float dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (scale * dp + 0.5f);
    }

    /**
     * Picks deviceId in this order: the telephony device id, then a value built from the Wi-Fi
     * MAC, then a random id saved under localimei, then RandomIdGenerator. subscriberId becomes
     * the SIM subscriber id, a generated id, or "default".
     */
    @SuppressLint("MissingPermission")
    public final void loadDeviceIds() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String androidid = "";
        // Any failure while reading the telephony id, such as a missing permission, is swallowed
        // and leaves the id empty, so the fallbacks run.
        try {
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
            }
            androidid = telephonyManager.getDeviceId();
            if (androidid == null) {
                androidid = "";
            }
        } catch (Exception e) {
        }
        deviceId = androidid;

        if (TextUtils.isEmpty(androidid)) {
            try {
                String macAddress;
                try {
                    PackageManager pm = context.getPackageManager();
                    // The MAC is read only when ACCESS_WIFI_STATE is granted; any failure leaves
                    // it empty.
                    boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.ACCESS_WIFI_STATE", context.getPackageName()));
                    if (permission) {
                        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo info = wifi.getConnectionInfo();
                        macAddress = info.getMacAddress();
                        if (TextUtils.isEmpty(macAddress)) {
                            macAddress = "";
                        }
                    } else {
                        macAddress = "";
                    }
                } catch (Exception e) {
                    macAddress = "";
                }
                if (!TextUtils.isEmpty(macAddress)) {
                    // The MAC is joined with the model and OS release, after an rmac prefix.
                    deviceId = "rmac" + macAddress + model + osVersion;
                } else {
                    DefaultPreferences preferences = DefaultPreferences.getInstance();
                    // An id saved on an earlier run is reused, so this fallback stays the same
                    // across launches.
                    deviceId = preferences.sharedPreferences.getString("localimei", "");
                    // A length of 2 or less, including the empty default, triggers a new id.
                    if (deviceId.length() <= 2) {
                        // Casting 1e14 to int saturates at Integer.MAX_VALUE, so p is 2147483647.
                        // The id is then rrand, a number from 0 to 2147483646, then 2147483647.
                        int p = (int) Math.pow(10d, 14d);
                        int rand = new Random().nextInt(p);
                        deviceId = "rrand" + rand + p;
                        preferences.setString("localimei", deviceId);
                    }
                }
            } catch (Exception e) {
            }
        }
        // Last resort when every earlier source failed or threw.
        deviceId =  TextUtils.isEmpty(deviceId) ? RandomIdGenerator.generateId() : deviceId;
        try {
            // tm, fetched separately at the top, reads the subscriber id; if this throws,
            // subscriberId keeps its previous value.
            subscriberId = tm.getSubscriberId();
            if (subscriberId == null) {
                // Reached only when the subscriber id is null, so a generated id takes its place.
                subscriberId =  TextUtils.isEmpty(subscriberId) ? RandomIdGenerator.generateId() : subscriberId;
            }
        } catch (Exception e) {
        }
        if (subscriberId == null) {
            subscriberId = "default";
        }
    }

    /**
     * On NameNotFoundException the fields keep their old values, which are null and 0 on first
     * use.
     */
    public final void loadVersionInfo() {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(), 0);
            this.versionName = pinfo.versionName;
            this.versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "default" when the package has no meta-data or cannot be found. Returns null when
     * meta-data exists but lacks this key, because Bundle.getString gives null for a missing key.
     */
    public static String readMetaData(Context context, String key) {
        String value = "default";
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                value = appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reads the channel from JSON taken from the installed APK file, and falls back to the
     * UMENG_CHANNEL meta-data when that gives no channel.
     */
    public static String getChannel(Context context) {
        String channel = null;
        String sourceDir;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                sourceDir = applicationInfo.sourceDir;
            } else {
                sourceDir = null;
            }
        } catch (Throwable e) {
            sourceDir = null;
        }
        com.meituan.android.walle.ChannelInfo channelInfo = null;
        if (!TextUtils.isEmpty(sourceDir)) {
            File apkFile = new File(sourceDir);
            HashMap<String, String> map = null;

            try {
                // The APK path from sourceDir is passed to GameLauncher.readFileContent. Its
                // result is parsed as a flat JSON object whose values are read as strings.
                String raw = GameLauncher.readFileContent(apkFile);
                if (raw != null) {
                    JSONObject object = new JSONObject(raw);
                    Iterator keys = object.keys();
                    HashMap<String, String> values = new HashMap<>();

                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        values.put(key, object.getString(key));
                    }

                    map = values;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (map != null) {
                // The channel key is split off and every other key becomes extra data on the
                // ChannelInfo. If channel is absent its value is null, and the meta-data fallback
                // applies.
                String value = map.get("channel");
                map.remove("channel");
                channelInfo = new com.meituan.android.walle.ChannelInfo(value, map);
            }
        }

        if (channelInfo != null) {
            channel = channelInfo.getChannel();
        }

        if (TextUtils.isEmpty(channel)) {
            channel = readMetaData(context, "UMENG_CHANNEL");
        }

        return channel;
    }

    public String toJson() {
        com.google.gson.Gson parser = new com.google.gson.Gson();
        // The payload is built once and reused, so identifiers or versions loaded afterwards are
        // not picked up.
        if (payload == null) {
            payload = new DeviceInfoPayload();
            // Without confirmed permission the device id is blank and imsi stays null, and Gson
            // leaves null fields out of its output by default.
            if (PermissionLayout.isPermissionConfirmed(context)) {
                if (this.deviceId == null) {
                    loadDeviceIds();
                }
                payload.deviceId = this.deviceId;
                if (this.subscriberId == null) {
                    loadDeviceIds();
                }
                payload.imsi = this.subscriberId;
            } else {
                payload.deviceId = "";
            }
            if (this.versionName == null) {
                loadVersionInfo();
            }
            payload.versionName = this.versionName;
            // A failed first load leaves versionCode at 0, so loading is tried again before the
            // value is copied.
            if (this.versionCode == 0) {
                loadVersionInfo();
            }
            payload.versionCode = this.versionCode;
            payload.model = model;
            // This channel comes from the InstallChannel meta-data, not from getChannel.
            payload.channel = readMetaData(context, "InstallChannel");
            // This fixed name is kept only if getPackageName throws.
            packageName = "com.example.wallpaper";
            try {
                packageName = context.getPackageName();
            } catch (Exception ignore) {
            }
            payload.packageName = packageName;
        }
        return parser.toJson(payload);
    }

    /**
     * Its field names become the JSON keys that toJson writes.
     */
    public class DeviceInfoPayload {
        public String deviceId;
        public String imsi;
        public String versionName;
        public int versionCode;
        public String model;
        public String channel;
        public String packageName;
    }

}
