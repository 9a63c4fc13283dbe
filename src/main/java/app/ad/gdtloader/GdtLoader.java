package app.ad.gdtloader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.core.ad.listener.AdOptions;
import app.sdk.core.ad.slot.AdContainer;
import app.sdk.core.ad.slot.AdSlot2;
import app.ad.source.AdSource;
import app.sdk.core.ad.wrapper.AdWrapper;

/**
 * 优量汇广告加载实现基类
 */
public abstract class GdtLoader extends AdWrapper {

    public GdtLoader(@NonNull Activity activity, @NonNull AdSlot2 slot, AdSource source, @Nullable AdOptions adOptions, @Nullable AdContainer container) {
        super(activity, slot, source, adOptions, container);
    }

    /**
     * Fixed here for every loader in this package, so all their ads report the same source name.
     */
    @Override
    public String getSourceName() {
        return "优量汇";
    }
}
