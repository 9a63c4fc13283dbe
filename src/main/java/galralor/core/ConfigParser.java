/*
 * Builds a map of config lines keyed by the text before each line's first colon. It reads the
 * supplied stream or, when none is given, the kfmt.dat asset. entries is left null when the asset
 * cannot be opened or a read fails. The reader and the stream are both closed before the
 * constructor returns.
 */
package galralor.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import galralor.api.model.CacheEntry;
import galralor.api.util.CacheMap;
import galralor.api.util.Logger;

public final class ConfigParser {
    public CacheMap<String, CacheEntry> entries;

    public ConfigParser(Context context, InputStream in) {
        InputStream it = in;
        if (it == null) {
            try {
                AssetManager am = context.getAssets();
                it = am.open("kfmt.dat");
            } catch (IOException e) {
                cleanup(null, it);
                this.entries = null;
                return;
            }
        }

        // 初始化默认字段的解析
        BufferedReader reader = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(it);
            reader = new BufferedReader(inputStreamReader);
            parseLines(reader);
        } catch (IOException ie) {
            this.entries = null;
        } finally {
            cleanup(reader, it);
        }
    }

    public final void parseLines(BufferedReader reader) throws IOException {
        // 初始化默认字段的解析
        String line = null;
        // Lines go into a local map, and that map replaces entries only after the whole stream has
        // been read. A read error therefore never leaves a partly filled map behind.
        CacheMap<String, CacheEntry> tmpCache = new CacheMap<>();
        while ((line = reader.readLine()) != null) {
            // 只处理包含:的行
            if (TextUtils.isEmpty(line) || !line.contains(":")) {
                continue;
            }
            // Only the first colon splits the line: "size:10:20" gives the key "size", and the
            // full line is stored.
            String key = line.substring(0, line.indexOf(":"));
            CacheEntry entry = new CacheEntry();
            entry.key = key;
            entry.line = line;
            tmpCache.put(key, entry);
        }
        this.entries = tmpCache;
    }

    private void cleanup(BufferedReader reader, InputStream ios) {
        try {
            if (reader != null)
                reader.close();
            if (ios != null)
                ios.close();
        } catch (IOException ie) {
            Logger.log(ie);
        }
    }
}
