package game.sdk.core.ad.listener;

import game.sdk.core.ad.callback.AdListener;

/**
 * An AdListener for hosts that only care about the ad being closed.
 */
public abstract class AdCloseListener implements AdListener {
    @Override public void onAdRenderFail() { }

    @Override public void onAdImpressed() { }

    @Override public void onAdClicked() { }

    @Override public void onAdRendered(boolean success) { }
}
