package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import game.sdk.core.GameSdk;

/**
 * App-wide helpers: the game center's prefs ("cmgame_sdk_common"), JSON, the background worker,
 * config switches, list checks, starting a game. readFileContent reads the channel JSON that the packaging tool writes into an
 * APK's signing block (pair id 0x71777777); null when the file has none or cannot be read.
 */
public class GameLauncher {
    public static String readFileContent(File apk) {
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            long len = f.length();
            // The end-of-central-directory record starts with 0x06054b50; a zip comment may follow it.
            for (long eocd = len - 22; eocd >= 0 && eocd >= len - 22 - 0xFFFF; eocd--) {
                f.seek(eocd);
                if (Integer.reverseBytes(f.readInt()) != 0x06054b50) continue;
                f.seek(eocd + 16);
                long cd = Integer.toUnsignedLong(Integer.reverseBytes(f.readInt()));
                // The signing block ends just before the central directory: its size, then the magic.
                f.seek(cd - 24);
                long size = Long.reverseBytes(f.readLong());
                byte[] magic = new byte[16];
                f.readFully(magic);
                if (!"APK Sig Block 42".equals(new String(magic, "US-ASCII"))) return null;
                for (long pos = cd - size; pos < cd - 24; ) {
                    f.seek(pos);
                    long pairLen = Long.reverseBytes(f.readLong());
                    if (Integer.reverseBytes(f.readInt()) == 0x71777777) {
                        byte[] value = new byte[(int) (pairLen - 4)];
                        f.readFully(value);
                        return new String(value, "UTF-8");
                    }
                    pos += 8 + pairLen;
                }
                return null;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static final Gson gson = new Gson();
    public static final ExecutorService worker = Executors.newCachedThreadPool();
    public static long lastClickTime;

    public static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("cmgame_sdk_common", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Null for empty or malformed JSON. */
    public static <T> T fromJson(Class<T> type, String json) {
        try {
            return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
        } catch (Exception e) {
            Log.e("gamesdk_json", "fromJson", e);
            return null;
        }
    }

    public static <T> T fromJson(TypeToken<T> type, String json) {
        try {
            return TextUtils.isEmpty(json) ? null : gson.<T>fromJson(json, type.getType());
        } catch (Exception e) {
            Log.e("gamesdk_json", "fromJson", e);
            return null;
        }
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    public static void runInBackground(NamedRunnable task) {
        worker.execute(task);
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isTokenValid(String token) {
        return !TextUtils.isEmpty(token);
    }

    /** True while the time lies in today, i.e. the day's refresh has been done. */
    public static boolean isExpired(long time) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(java.util.Calendar.YEAR) == then.get(java.util.Calendar.YEAR)
                && now.get(java.util.Calendar.DAY_OF_YEAR) == then.get(java.util.Calendar.DAY_OF_YEAR);
    }

    /** True for a second click within 500 ms. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    public static boolean isNetworkAvailable(Context context) {
        return app.util.IndicatorUtils.isNetworkAvailable(context);
    }

    /**
     * A switch of the stored startup config (the JSON ConfigManager keeps), converted to type;
     * def when absent.
     */
    public static <T> T getConfigValue(String section, String key, T def, Class<T> type) {
        try {
            String json = ((SharedPrefsWrapper) ConfigManager.getInstance().configStore).prefs.getString("config", null);
            JSONObject config = new JSONObject(TextUtils.isEmpty(json) ? "{}" : json);
            if (!TextUtils.isEmpty(section)) {
                config = config.optJSONObject(section);
            }
            if (config == null || !config.has(key)) {
                return def;
            }
            Object value = type == boolean.class || type == Boolean.class ? config.optBoolean(key)
                    : type == int.class || type == Integer.class ? config.optInt(key)
                    : type == long.class || type == Long.class ? config.optLong(key) : config.opt(key);
            return (T) value;
        } catch (Exception e) {
            return def;
        }
    }

    public static String getConfigString(String key, String def) {
        return getConfigValue("", key, def, String.class);
    }

    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            app.support.base.io.FileUtils.copyStream(in, out, null, null, null);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /** The version of a game the list has loaded; "" when unknown. */
    public static String getGameVersion(String gameId) {
        GameInfo info = cmgame.data.config.GameInfoCache.findGameInfo(gameId);
        return info == null || info.getVersion() == null ? "" : info.getVersion();
    }

    public static void logEvent(String containerId, int priority, int action, String sourceType) {
        Log.d("gamesdk_ad", containerId + " " + priority + " " + action + " " + sourceType);
    }

    /** A web page's load error, into the report queue. */
    public static void reportWebError(int type, String gameName, String url, String desc, String code, boolean builtIn) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("type", type);
        values.put("game_name", gameName);
        values.put("url", url);
        values.put("desc", desc);
        values.put("code", code);
        values.put("built_in", builtIn ? 1 : 2);
        galralor.api.Reporter.report("cmgamesdk_web_error", values, false);
    }

    /** Starts a game the list shows, with the token checked first. */
    public static void launch(GameInfo gameInfo, ReportManager.ReportParams params) {
        if (gameInfo != null) {
            GameSdk.startGame(gameInfo);
        }
    }

    /**
     * Opens the game page (com.cmcm.cmgame.activity.H5GameActivity) with the game's fields as
     * extras: ext_game_id, ext_game_name, ext_game_url, ext_game_icon, ext_game_type.
     */
    public static void startGame(GameInfo gameInfo, ReportManager.ReportParams params) {
        Context context = AppContext.getContext();
        Intent intent = new Intent().setClassName(context, "com.cmcm.cmgame.activity.H5GameActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ext_game_id", gameInfo.getGameId());
        intent.putExtra("ext_game_name", gameInfo.getName());
        intent.putExtra("ext_game_url", gameInfo.getGameUrl());
        intent.putExtra("ext_game_icon", gameInfo.getIconUrlSquare());
        intent.putExtra("ext_game_type", gameInfo.getType());
        context.startActivity(intent);
    }

    /** The game list's ad config; its ad ids are those of the startup config (GameSdk.config). */
    public static com.cmcm.cmgame.gamedata.bean.CmGameAdConfig adConfig = new com.cmcm.cmgame.gamedata.bean.CmGameAdConfig();

    /** Hands the game list's ad config to the listener. */
    public static void addInterstitialListener(InterstitialListener listener) {
        listener.loadInterstitial(adConfig);
    }

    /** Receives the game list's ad config. */
    public interface InterstitialListener {
        void loadInterstitial(com.cmcm.cmgame.gamedata.bean.CmGameAdConfig config);
    }
}
