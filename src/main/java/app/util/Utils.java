package app.util;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.webview.AppContext;

/**
 * The report caches: one file per channel ("batch", "urgent", "encrypt") under the app's files,
 * one record a line: the table, a tab, the data in Base64 (empty for no data).
 */
public class Utils {

    public static File getCacheFile(Context context, String channel) {
        Context ctx = context != null ? context : AppContext.getContext();
        File dir = new File(ctx.getFilesDir(), "galralor");
        dir.mkdirs();
        return new File(dir, channel + ".cache");
    }

    public static synchronized void save(Context context, String channel, String tableName, byte[] data) {
        String line = tableName + "\t" + (data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP)) + "\n";
        try (FileOutputStream out = new FileOutputStream(getCacheFile(context, channel), true)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            galralor.api.util.Logger.log(e);
        }
    }

    public static boolean isOnline(Context context) {
        return IndicatorUtils.isNetworkAvailable(context != null ? context : AppContext.getContext());
    }
}
