// Stand-in for a content SDK type (c.f.d.c.c.s.j, an obfuscated name) with its key-value pair a_2.
package c.f.d.c.c.s;

public class j {
    public static class a_2 {
        public final String key;
        public final String value;

        public a_2(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
