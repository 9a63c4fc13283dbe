package com.jalmelio.widget.utils;

import java.util.UUID;

/**
 * A random id: the first 16 hex digits of a random UUID.
 */
public class ShortUUID {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
