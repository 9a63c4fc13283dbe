package app.util;

import java.util.UUID;

/**
 * The last fallback for device ids: a random id, 32 hex digits.
 */
public final class RandomIdGenerator {
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
