// Stand-in for the content SDK's event builder (c.f.d.c.c.r.a_2, an obfuscated name): a(key, value)
// adds a parameter, a() would send the event; analytics, so it records nothing.
package c.f.d.c.c.r;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    public final Map<String, String> params = new LinkedHashMap<>();

    public a_2 a(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void a() {
    }
}
