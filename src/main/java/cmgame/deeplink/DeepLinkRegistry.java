package cmgame.deeplink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import game.sdk.core.GameSdk;

/**
 * The deep-link handlers by host: "game" starts the game of game_id (cfgame://game?game_id=...,
 * the links of shortcuts and shares).
 */
public class DeepLinkRegistry {
    public static final Map<String, DeepLinkHandler> handlers = new HashMap<>();

    static {
        handlers.put("game", new DeepLinkHandler() {
            @Override
            public boolean canHandle(Uri uri) {
                return !TextUtils.isEmpty(uri.getQueryParameter("game_id"));
            }

            @Override
            public void handle(Context context, Uri uri) {
                GameSdk.launchGameById(uri.getQueryParameter("game_id"));
            }
        });
    }
}
