package game.sdk.core.ad.wrapper;

import android.app.Activity;

import app.ad.source.AdSource;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import game.sdk.core.ad.options.AdOptions;

/**
 * Given for a slot that no factory serves: its load answers at once that there is no ad.
 */
public class FallbackAd extends AdWrapper {
    public FallbackAd(Activity activity, AdSlot2 slot, AdSource source, AdOptions options, AdContainer container) {
        super(activity, slot, source, options, container);
    }

    @Override
    public void loadAd() {
        notifyEmpty();
    }
}
