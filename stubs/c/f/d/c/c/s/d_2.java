// Stand-in for a content SDK record (c.f.d.c.c.s.d_2, an obfuscated name): c() its text, d() its id.
package c.f.d.c.c.s;

public class d_2 {
    public String text;
    public Long id;

    public String c() {
        return text;
    }

    public Long d() {
        return id;
    }
}
