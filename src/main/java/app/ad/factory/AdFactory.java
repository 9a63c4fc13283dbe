/*
 * Abstract factory that turns a slot, an optional source, options and a container into an
 * AdWrapper for one ad provider.
 */
package app.ad.factory;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import game.sdk.core.ad.options.AdOptions;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import app.ad.source.AdSource;
import game.sdk.core.ad.wrapper.AdWrapper;

public abstract class AdFactory {

    /**
     * May return null; the registry then substitutes a FallbackAd.
     */
    public abstract AdWrapper create(@NonNull Activity activity, @NonNull AdSlot2 slot, @Nullable AdSource source, @Nullable AdOptions options, @Nullable AdContainer adContainer);

}
