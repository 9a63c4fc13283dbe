// Stand-in for the game SDK's native helper (com.gm.commonlib.gpvm) and its native library native-gamesdk:
// plain Java, no native code, so loadLibrary loads nothing; stringFromJNI gives the MD5 hex of the first
// `length` characters of the text, without any secret.
package com.gm.commonlib;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class gpvm {
    public static void loadLibrary(String name) {
    }

    public static String stringFromJNI(String text, int length) {
        try {
            byte[] d = MessageDigest.getInstance("MD5")
                    .digest(text.substring(0, length).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return "";
        }
    }
}
