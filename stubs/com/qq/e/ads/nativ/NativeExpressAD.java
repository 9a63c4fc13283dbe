// Stand-in for the GDT express ad loader (com.qq.e.ads.nativ.NativeExpressAD): no network; loadAD(n)
// answers on the main Looper through onADLoaded with n placeholder ad views.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import sdkstub.Placeholder;

public class NativeExpressAD {
    public final Context context;
    public final ADSize size;
    public final String appId;
    public final String posId;
    public final NativeExpressADListener listener;
    public VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void loadAD(int count) {
        final List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) views.add(new NativeExpressADView(context, size, listener));
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(views);
            }
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}
