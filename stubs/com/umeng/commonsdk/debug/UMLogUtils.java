// Stand-in for Umeng's debug log helper (com.umeng.commonsdk.debug.UMLogUtils): makeUrl hands the text
// back unchanged (no Umeng help links).
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    public static String makeUrl(String text) {
        return text;
    }
}
