/*
 * Handles clicks on a NativeInterstitialAd's close area by hiding the container, which keeps its
 * layout space, and then showing the next queued ad.
 */
package ads.interaction;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final NativeInterstitialAd owner;

    public CloseClickListener(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.container != null) {
            //隐藏当前广告并展示下一条
            owner.container.setVisibility(View.INVISIBLE);
            owner.displayNext();
        }
    }
}
