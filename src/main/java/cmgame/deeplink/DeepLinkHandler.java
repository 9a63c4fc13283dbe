package cmgame.deeplink;

import android.content.Context;
import android.net.Uri;

/**
 * Handles the cfgame:// and cfaction:// links of one host.
 */
public interface DeepLinkHandler {
    boolean canHandle(Uri uri);

    void handle(Context context, Uri uri);
}
