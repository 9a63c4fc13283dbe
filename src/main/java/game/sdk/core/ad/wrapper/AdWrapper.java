package game.sdk.core.ad.wrapper;

import android.app.Activity;
import android.util.Log;

import java.util.List;

import app.ad.base.BaseAd;
import app.ad.source.AdSource;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import game.sdk.core.ad.options.AdOptions;

/**
 * Loads the ads of one slot from one network and hands them, each wrapped in a BaseAd, to the
 * callback. loadAd() makes one request; the answer comes later through the SDK's callbacks.
 */
public abstract class AdWrapper {
    public Activity activity;
    public AdSlot2 slot;
    public AdSource source;
    public AdOptions options;
    public AdContainer container;
    public String codeId;
    public Callback callback;

    public AdWrapper(Activity activity, AdSlot2 slot, AdSource source, AdOptions options, AdContainer container) {
        this.activity = activity;
        this.slot = slot;
        this.source = source;
        this.options = options;
        this.container = container;
        this.codeId = slot.slotId;
    }

    public abstract void loadAd();

    public int getAdCount() {
        return options != null && options.adCount > 0 ? options.adCount : 1;
    }

    public String getSourceType() {
        return source != null ? source.getSourceType() : "";
    }

    /** The request came back without an ad. */
    public void notifyEmpty() {
        log(getSourceType() + " no ad for " + codeId);
        if (callback != null) callback.onEvent("onNoAd", 0, "no ad");
    }

    public void log(String message) {
        Log.i("gamesdk_AdLoader", message);
    }

    public interface Callback {
        void onLoaded(List<BaseAd<?>> ads);

        /** A load that brought nothing: the event name, the SDK's code and message. */
        void onEvent(String event, int code, String message);
    }
}
