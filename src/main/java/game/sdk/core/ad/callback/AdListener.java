package game.sdk.core.ad.callback;

/**
 * Told what happens to a wrapped ad once it is started.
 */
public interface AdListener {
    void onAdRenderFail();

    void onAdImpressed();

    void onAdClicked();

    void onAdClosed();

    void onAdRendered(boolean success);
}
