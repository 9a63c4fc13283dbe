// Stand-in for a content SDK value holder (c.f.d.c.c.b2.h_2, an obfuscated name): a() gives its number.
package c.f.d.c.c.b2;

public class h_2 {
    public long value;

    public long a() {
        return value;
    }
}
