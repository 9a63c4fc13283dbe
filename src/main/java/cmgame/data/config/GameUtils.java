/*
 * Static helpers for pixel conversion, reading ad IDs from the SDK startup config, handling deep
 * links, checking manifest permissions and loading recently played games. A deep link must pass
 * DeepLinkValidator, use one of two internal schemes, and have a host that maps to a
 * DeepLinkHandler in DeepLinkRegistry; handleDeepLink reports the outcome as an integer code.
 * loadLastPlayedGames reads the stored recent-play JSON, resolves its game IDs through
 * GameInfoCache and hands the results to LastPlayedMerger.
 */
package cmgame.data.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cmgame.GameListTypeToken;
import game.sdk.core.GameSdk;
import cmgame.LastPlayedMerger;
import cmgame.deeplink.DeepLinkHandler;
import cmgame.deeplink.DeepLinkRegistry;
import cmgame.deeplink.DeepLinkValidator;
import cmgame.deeplink.queue.DeepLinkQueue;
import cmgame.permission.check.RequiredPermissions;
import app.webview.GameLauncher;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GameUtils {

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 is 28.0, giving 28.
        float pixels = (dp * metrics.density) + 0.5f;
        return (int) pixels;
    }

    /**
     * Rounds the pixel width to the nearest dp: 1080 px at density 3.0 is 360 + 0.5, giving 360.
     */
    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        int widthPx = metrics.widthPixels;
        float widthDp = widthPx / density;
        return (int) (widthDp + 0.5f);
    }

    public static String keyFor(String resName) {
        return "section_common_sdk_dialog_" + resName;
    }

    @Nullable
    public static String getRewardVideoAdId() {
        // Returns the config default of an empty string when the startup JSON supplied no ID.
        return GameSdk.config.ttInfo.rewardVideoId;
    }

    @Nullable
    public static String getLoadingNativeAdId() {
        return GameSdk.config.ttInfo.loadingNativeId;
    }

    /**
     * Empty or null input returns 800, the same code handleDeepLink returns for a link outside the
     * internal schemes.
     */
    public static int handleDeepLinkString(Context context, String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return 800;
        }
        Uri uri = Uri.parse(deepLink);
        return handleDeepLink(context, uri);
    }

    /**
     * Throws NullPointerException when the startup config has no TtInfo; GameSdk.config itself
     * must be non-null or the field read throws first.
     */
    @Nullable
    public static void ensureSdkInit() {
        StartupConfig.TtInfo ttInfo = GameSdk.config.ttInfo;
        if (ttInfo == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Also returns true for a null scheme, since equals on a string constant never matches null.
     */
    public static boolean isNotInternalScheme(String scheme) {
        return !"cfgame".equals(scheme) && !"cfaction".equals(scheme);
    }

    /**
     * Performs the same TtInfo null check as ensureSdkInit.
     */
    @Nullable
    public static void ensureSdkReady() {
        StartupConfig.TtInfo ttInfo = GameSdk.config.ttInfo;
        if (ttInfo == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Asks for at most six recent games. With none stored, the callback, if any, gets an empty
     * list at once.
     */
    public static void loadLastPlayedGames(GameInfoCache.GameInfoCallback gameInfoCallback) {
        List<PlayGameBean> lastPlayedGames = getLastPlayed(6);
        if (lastPlayedGames == null || lastPlayedGames.isEmpty()) {
            if (gameInfoCallback != null) {
                gameInfoCallback.onGameInfosReady(new ArrayList<>());
            }
            return;
        }
        int playedCount = lastPlayedGames.size();
        ArrayList<String> gameIds = new ArrayList<>(playedCount);
        // Walks the stored list backwards, so the last stored entry's ID comes first. Stored [c,
        // d, e, f, g, h] gives IDs [h, g, f, e, d, c].
        for (int i = playedCount - 1; i >= 0; i--) {
            PlayGameBean bean = lastPlayedGames.get(i);
            gameIds.add(bean.getGameId());
        }
        LastPlayedMerger callback = new LastPlayedMerger(lastPlayedGames, gameInfoCallback);
        GameInfoCache.fetchGameInfos(gameIds, callback);
    }

    /**
     * Performs the same TtInfo null check as ensureSdkInit.
     */
    @Nullable
    public static void ensureDebugReady() {
        StartupConfig.TtInfo ttInfo = GameSdk.config.ttInfo;
        if (ttInfo == null) {
            throw new NullPointerException();
        }
    }

    /**
     * True only if the app's manifest requests every permission in
     * RequiredPermissions.permissions; this checks what is declared, not what is granted. If the
     * package lookup fails, the empty list passes only when nothing is required.
     */
    public static boolean hasRequiredPermissions(@NonNull Context context) {
        List<String> permissions;
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            permissions = Arrays.asList(requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            permissions = Collections.emptyList();
        }
        List<String> permissions2 = RequiredPermissions.permissions;
        boolean contains = permissions.containsAll(permissions2);
        return contains;
    }

    /**
     * Returns 700 when DeepLinkValidator blocks the URI and 800 for a scheme outside the two
     * internal ones. Returns 404 for an empty host or one with no registered handler, and 801 when
     * the handler rejects the URI. Returns 200 after the URI is queued and handled.
     */
    public static int handleDeepLink(Context context, Uri uri) {
        boolean isInvalid = DeepLinkValidator.isBlocked(uri);
        if (isInvalid) {
            return 700;
        }
        String rawScheme = uri.getScheme();
        boolean isNotCfScheme = isNotInternalScheme(rawScheme);
        int result = 800;
        if (isNotCfScheme) {
            return result;
        }
        String cfCmd = uri.getHost();
        boolean isEmpty = TextUtils.isEmpty(cfCmd);
        if (isEmpty) {
            return 404;
        }
        Map<String, DeepLinkHandler> handlers = DeepLinkRegistry.handlers;
        DeepLinkHandler handler = handlers.get(cfCmd);
        boolean canHandle = handler != null;
        if (canHandle) {
            boolean canHandle2 = handler.canHandle(uri);
            if (!canHandle2) {
                return 801;
            }
            // The URI is added to the end of the DeepLinkQueue list before the handler runs, on
            // the same thread.
            DeepLinkQueue queue = DeepLinkQueue.getInstance();
            queue.uris.addLast(uri);
            handler.handle(context, uri);
            return 200;
        } else {
            return 404;
        }
    }

    /**
     * Applies the scheme, host and handler checks of handleDeepLink without the DeepLinkValidator
     * step and without queuing or handling. It is true only when the registered handler for the
     * host accepts the URI.
     */
    public static boolean isGameLink(String link) {
        String scheme;
        String host;
        Uri uri;
        boolean e = false;
        Map<String, DeepLinkHandler> map;
        boolean isEmpty = TextUtils.isEmpty(link);
        if (isEmpty) {
            return false;
        }
        uri = Uri.parse(link);
        boolean isNull = uri == null;
        if (isNull) {
            return false;
        }
        scheme = uri.getScheme();
        boolean isNotCfScheme = isNotInternalScheme(scheme);
        if (isNotCfScheme) {
            return false;
        }
        host = uri.getHost();
        boolean bl2 = TextUtils.isEmpty(host);
        if (bl2) {
            return false;
        }
        map = DeepLinkRegistry.handlers;
        DeepLinkHandler src = map.get(host);
        boolean handler = src != null;
        if (handler) {
            boolean accept = src.canHandle(uri);
            if (accept) {
                e = true;
            }
        }
        return e;
    }

    /**
     * Reads the JSON list saved under LASTPLAY_GAMELIST and returns its last maxSize entries; for
     * 8 stored games and maxSize 6 it returns indexes 2 to 7. A missing value or any exception
     * gives an empty list, while a JSON null makes Gson return null, which is passed through.
     */
    public static List<PlayGameBean> getLastPlayed(int maxSize) {
        try {
            Gson parser;
            String list;
            Type type;
            Object result;
            list = GameLauncher.getString("LASTPLAY_GAMELIST", "");
            boolean z = TextUtils.isEmpty(list);
            if (!z) {
                parser = new Gson();
                GameListTypeToken gameListTypeToken = new GameListTypeToken();
                type = gameListTypeToken.listType;
                result = parser.fromJson(list, type);
                List<PlayGameBean> localList = (List<PlayGameBean>) result;
                if (localList == null) {
                    return (List<PlayGameBean>) result;
                } else if (localList.size() > maxSize) {
                    int start = localList.size() - maxSize;
                    int end = localList.size();
                    // subList returns a view backed by the parsed list, not a copy.
                    return localList.subList(start, end);
                } else {
                    return (List<PlayGameBean>) result;
                }
            }
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }
}
