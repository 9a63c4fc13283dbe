/*
 * Holds one provider ad object with its slot and source, and routes the provider's callbacks
 * through the shared adListener. That listener forwards each event to the caller's listener and
 * logs impressions, clicks and closes. Callers construct the ad, then call start, which stores the
 * container and listener before the subclass's load runs. Subclasses wire their provider callbacks
 * to adListener and say through isAutoShow whether start should report a render itself.
 */
package app.ad.base;

import android.app.Activity;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import game.sdk.core.ad.callback.AdListener;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import app.ad.source.AdSource;
import game.sdk.core.report.AdLogger;
import app.webview.GameLauncher;

public abstract class BaseAd<T> {

    public T ad;
    public AdSlot2 slot;
    public AdSource source;

    public AdContainer container;
    public AdListener listener;

    /**
     * Set only after the first impression is forwarded and logged, so any repeated onAdImpressed
     * call is dropped entirely.
     */
    public boolean impressed;
    /**
     * Unlike impressed, this only limits logging: every click is still forwarded to the listener,
     * but only the first is reported.
     */
    public boolean clicked;
    public boolean closed;
    public boolean started;

    public BaseAd(@NonNull T ad, @NonNull AdSlot2 slot, @NonNull AdSource source) {
        this.ad = ad;
        this.slot = slot;
        this.source = source;
    }

    @CallSuper
    public void start(@NonNull Activity activity, @Nullable AdContainer container, @Nullable AdListener listener) {

        this.started = true;
        // Stored before load because load and adListener read these fields, not the parameters,
        // when provider callbacks fire later.
        this.container = container;
        this.listener = listener;
        load(activity, container, listener);
        // Defaults to true, so an ad with a synchronous load reports a successful render as soon
        // as load returns. Subclasses that render asynchronously return false and signal
        // onAdRendered from their own callbacks.
        if(isAutoShow()) {

            adListener.onAdRendered(true);
        }
    }

    public abstract void load(@NonNull Activity activity, @Nullable AdContainer container, @Nullable AdListener listener);

    public abstract void attachView(Activity activity);

    @CallSuper
    public void destroy() {

    }

    public abstract @Nullable
    View getView();

    public boolean isAutoShow() {

        return true;
    }

    public void reportAction(byte action) {

        // Slot fields fall back to empty strings when slot is null, so logging never dereferences
        // a missing slot.
        new AdLogger().logEvent(container != null ? null : "", slot != null ? slot.slotId : "", "", action, slot != null ? slot.accountId : "", container != null ? null : "", slot != null ? slot.slotName : "", slot != null ? slot.adType : "");
    }

    public void reportEvent(int action) {

        // Sends the container id, the slot priority (0 without a slot) and the source type; action
        // codes used here are 1 for impression, 2 for click and 3 for close.
        GameLauncher.logEvent(container == null ? "" : container.containerId, slot != null ? slot.priority : 0, action, source != null ? source.getSourceType() : null);
    }

    /**
     * Shared callback sink for subclasses. Each method forwards to listener only when it is
     * non-null, so an ad started without a listener still logs its events.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdRenderFail() {

            if(listener != null) {

                listener.onAdRenderFail();
            }
        }

        @Override
        public void onAdImpressed() {
            if (impressed) {
                return;
            }
            if(listener != null) {

                listener.onAdImpressed();
            }
            reportAction((byte) 1);
            reportEvent(1);
            impressed = true;
        }

        @Override
        public void onAdClicked() {

            if(listener != null) {

                listener.onAdClicked();
            }

            // 上报点击广告 日志
            if (!clicked) {

                reportAction((byte) 2);
                reportEvent(2);
            }

            clicked = true;
        }

        @Override
        public void onAdClosed() {

            // Closes are not deduplicated: every call forwards and reports event 3 again.
            closed = true;

            if(listener != null) {

                listener.onAdClosed();
            }

            reportEvent(3);
        }

        @Override
        public void onAdRendered(boolean success) {

            if(listener != null) {

                listener.onAdRendered(success);
            }
        }
    };

}
