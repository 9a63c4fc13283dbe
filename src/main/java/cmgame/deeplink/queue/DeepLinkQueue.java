package cmgame.deeplink.queue;

import android.net.Uri;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * Deep links handled but not yet taken by the page they opened (BaseActivity2 takes one).
 */
public class DeepLinkQueue {
    public static final DeepLinkQueue instance = new DeepLinkQueue();
    public final LinkedBlockingDeque<Uri> uris = new LinkedBlockingDeque<>();

    public static DeepLinkQueue getInstance() {
        return instance;
    }
}
