package app.base.text.util;

/**
 * String building shortcuts.
 */
public class StringHelper {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
