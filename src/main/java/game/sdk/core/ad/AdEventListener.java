package game.sdk.core.ad;

/**
 * Told what happens while a full-screen video ad plays.
 */
public interface AdEventListener {
    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onSkippedVideo();
}
