/*
 * Picks the loader that requests a given kind of ad, chosen by the slot's type string, and returns
 * it as an AdWrapper. Each loader receives the same five constructor arguments unchanged and does
 * its own request when loadAd is called.
 */
package ad.loader.tt;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import game.sdk.core.ad.wrapper.AdWrapper;
import app.ad.factory.AdFactory;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import game.sdk.core.ad.options.AdOptions;
import app.ad.source.AdSource;

public class AdLoaderFactory extends AdFactory {
    /**
     * @param activity 宿主
     * @param slot 代码位
     * @param source sdk相关
     * @param o 定制类
     * @param container 宿主容器
     */
    @Override
    public AdWrapper create(@NonNull Activity activity, @NonNull AdSlot2 slot, @Nullable AdSource source,
                            @Nullable AdOptions o, @Nullable AdContainer container) {
        // The match is exact string equality on slot.type. Any other value returns null, so
        // callers must check the result before calling loadAd. A null type throws
        // NullPointerException, because a String switch dereferences its value.
        switch (slot.type) {
            case "模板信息流":return new ExpressBannerLoader(activity, slot, source, o, container);
            case "模板插屏": return new InteractionAdLoader(activity, slot, source, o, container);
            case "信息流": return new FeedAdLoader(activity, slot, source, o, container);
            default: return null;
        }
    }
}
