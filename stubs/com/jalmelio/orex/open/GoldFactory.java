// Stand-in for the orex ad SDK's native-ad loader (com.jalmelio.orex.open.GoldFactory): no network; each
// load answers on the main Looper through goldLoaded with plain placeholder ads.
package com.jalmelio.orex.open;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sdkstub.Placeholder;

public class GoldFactory {
    public final Context context;

    public GoldFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(String slot, AbstractGoldListenerlv2 listener) {
        load(slot, 1, listener);
    }

    public void load(String slot, int amount, final AbstractGoldListenerlv2 listener) {
        final List<GoldNativelv2> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(amount, 1); i++) {
            ads.add(new GoldNativelv2(context, Placeholder.next(), listener));
        }
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.goldLoaded(ads);
            }
        });
    }
}
