package game.sdk.core.ad;

/**
 * Told when an express ad it waits for is shown.
 */
public interface ExpressAdCallback {
    void onAdShow();
}
