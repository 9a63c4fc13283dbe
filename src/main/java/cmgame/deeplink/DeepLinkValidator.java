package cmgame.deeplink;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/**
 * Links the app refuses: none, or one of a blocked host.
 */
public class DeepLinkValidator {
    public static final Set<String> blockedHosts = new HashSet<>();

    public static boolean isBlocked(Uri uri) {
        return uri == null || blockedHosts.contains(uri.getHost());
    }
}
