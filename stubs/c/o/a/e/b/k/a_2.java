// Stand-in for Pangle's downloader settings of a task (c.o.a.e.b.k.a_2, an obfuscated name): no server
// settings are fetched, so a(key, default) answers the default.
package c.o.a.e.b.k;

import org.json.JSONObject;

public class a_2 {
    public final JSONObject settings = new JSONObject();

    public static a_2 a(int downloadId) {
        return new a_2();
    }

    public int a(String key, int def) {
        return settings.optInt(key, def);
    }
}
