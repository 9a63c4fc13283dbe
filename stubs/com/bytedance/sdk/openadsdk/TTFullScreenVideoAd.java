// Stand-in for the Pangle full-screen video ad (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd): holds
// the interaction listener the app sets.
package com.bytedance.sdk.openadsdk;

public class TTFullScreenVideoAd {
    public FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) {
        listener = l;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
