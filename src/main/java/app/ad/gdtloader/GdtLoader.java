/*
 * Shared base for the loaders here: it passes all five constructor arguments straight to AdWrapper
 * and fixes the source type they report to a single constant label.
 */
package app.ad.gdtloader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import game.sdk.core.ad.options.AdOptions;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import app.ad.source.AdSource;
import game.sdk.core.ad.wrapper.AdWrapper;

/**
 * 优量汇广告加载实现基类
 */
public abstract class GdtLoader extends AdWrapper {

    public GdtLoader(@NonNull Activity activity, @NonNull AdSlot2 slot, AdSource source, @Nullable AdOptions adOptions, @Nullable AdContainer container) {
        super(activity, slot, source, adOptions, container);
    }

    @Override
    public String getSourceType() {
        return "优量汇";
    }
}
