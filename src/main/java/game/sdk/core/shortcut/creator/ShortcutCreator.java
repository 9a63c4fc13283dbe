package game.sdk.core.shortcut.creator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.game.GameActivity;

import app.cache.model.CacheKey;
import app.webview.GameLauncher;

/**
 * Pins a game's home-screen shortcut (its cfgame://game?game_id= link, label and icon); a
 * shortcut asked for is remembered (click_create_shortcut_game) so the game page stops offering it.
 */
public class ShortcutCreator {
    public void create(Context context, CacheKey game, Drawable icon) {
        String shortcutId = "game_" + Uri.parse(game.cacheKey).getQueryParameter("game_id");
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        if (icon != null) {
            icon.setBounds(0, 0, 96, 96);
            icon.draw(new Canvas(bitmap));
        } else {
            bitmap.eraseColor(0xFF2F7CF6);
        }
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, shortcutId)
                .setShortLabel(game.label == null ? shortcutId : game.label)
                .setIcon(IconCompat.createWithBitmap(bitmap))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(game.cacheKey)).setClass(context, GameActivity.class))
                .build();
        boolean asked = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
                && ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
        if (asked) {
            GameLauncher.putString("click_create_shortcut_game", GameLauncher.getString("click_create_shortcut_game", "") + shortcutId + ",");
        }
        Toast.makeText(context, asked ? R.string.cmgame_sdk_create_game_shortcut_create_success_tips
                : R.string.cmgame_sdk_create_game_shortcut_fail_tip, Toast.LENGTH_SHORT).show();
    }
}
