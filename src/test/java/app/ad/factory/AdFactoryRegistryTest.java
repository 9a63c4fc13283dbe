package app.ad.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.loader.tt.ExpressBannerLoader;
import ad.source.tt.TtAdSource;
import app.ad.base.BaseAd;
import com.cmcm.cmgame.dislike.DislikeDialog;
import game.sdk.core.ad.listener.AdCloseListener;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import game.sdk.core.ad.wrapper.AdWrapper;
import game.sdk.core.ad.wrapper.FallbackAd;

/** The ad-wrapper framework: registry → TT loader → wrapped express ad in a container. */
@RunWith(RobolectricTestRunner.class)
public class AdFactoryRegistryTest {
    final List<BaseAd<?>> loaded = new ArrayList<>();
    final List<String> events = new ArrayList<>();

    AdWrapper create(Activity activity, String network, AdContainer container) {
        AdSlot2 slot = new AdSlot2();
        slot.adType = network;
        slot.type = "模板信息流";
        slot.slotId = "945000001";
        AdWrapper wrapper = AdFactoryRegistry.createAd(activity, slot, new TtAdSource(), null, container);
        wrapper.callback = new AdWrapper.Callback() {
            @Override public void onLoaded(List<BaseAd<?>> ads) { loaded.addAll(ads); }
            @Override public void onEvent(String event, int code, String message) { events.add(event); }
        };
        wrapper.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        return wrapper;
    }

    @Test
    public void expressAdIsRenderedShownAndClosedByDislike() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        AdContainer container = AdContainer.builder().adContainer;
        container.viewGroup = host;

        assertTrue(create(activity, "穿山甲", container) instanceof ExpressBannerLoader);
        assertEquals(1, loaded.size());
        BaseAd<?> ad = loaded.get(0);
        final List<String> seen = new ArrayList<>();
        ad.start(activity, container, new AdCloseListener() {
            @Override public void onAdRendered(boolean success) { seen.add("rendered"); }
            @Override public void onAdImpressed() { seen.add("impressed"); }
            @Override public void onAdClosed() { seen.add("closed"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ad.attachView(activity);
        ad.attachView(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, host.getChildCount());
        assertTrue(ad.impressed);

        ad.getView().performLongClick();
        DislikeDialog dislike = (DislikeDialog) ShadowDialog.getLatestDialog();
        LinearLayout reasons = (LinearLayout) ((FrameLayout) dislike.findViewById(android.R.id.content)).getChildAt(0);
        reasons.getChildAt(0).performClick();
        assertEquals(0, host.getChildCount());
        assertEquals(Arrays.asList("rendered", "impressed", "closed"), seen);
    }

    @Test
    public void unknownNetworkGetsFallbackThatAnswersNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(create(activity, "未知", null) instanceof FallbackAd);
        assertTrue(loaded.isEmpty());
        assertEquals(1, events.size());
    }
}
