/*
 * Base for the loaders in this package. It supplies a TTAdNative created from the wrapper's
 * activity and fixes the source type string, while subclasses implement loadAd. The constructor
 * passes all five arguments straight to AdWrapper.
 */
package ad.loader.tt;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import game.sdk.core.ad.wrapper.AdWrapper;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import game.sdk.core.ad.options.AdOptions;
import app.ad.source.AdSource;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public abstract class TtAdLoader extends AdWrapper {
    public TtAdLoader(@NonNull Activity activity, @NonNull AdSlot2 slot, AdSource source, @Nullable AdOptions o, @Nullable AdContainer container) {
        super(activity, slot, source, o, container);
    }

    public TTAdNative getAdNative() {
        // Nothing is cached. Each call asks the SDK's ad manager for a new TTAdNative bound to
        // this loader's activity.
        return TTAdSdk.getAdManager().createAdNative(activity);
    }

    @Override
    public String getSourceType() {
        // Returns the same string as TtAdSource.getSourceType.
        return "穿山甲";
    }
}
