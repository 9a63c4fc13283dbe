// Stand-in for the orex ad SDK's splash ad (com.jalmelio.orex.open.GoldSplash): no network; load() shows
// a placeholder ad in the container, reports presented, and dismisses on a tap or after 3 seconds.
package com.jalmelio.orex.open;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import sdkstub.Placeholder;

public class GoldSplash {
    public static final long SHOW_MS = 3000L;
    public final Activity activity;
    public final String slot;
    public final ViewGroup container;
    public final SplashActionListener listener;
    public boolean showing;

    public GoldSplash(Activity activity, String slot, ViewGroup container, SplashActionListener listener) {
        this.activity = activity;
        this.slot = slot;
        this.container = container;
        this.listener = listener;
    }

    public final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            if (showing) {
                showing = false;
                listener.onDismiss();
            }
        }
    };

    public void load() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (container == null || activity.isFinishing()) {
                    listener.onFailed(new XError(-1, "no container"));
                    return;
                }
                int n = Placeholder.next();
                View ad = Placeholder.view(activity, Placeholder.title(n), Placeholder.desc(n));
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!showing) return;
                        listener.onClicked();
                        dismiss.run();
                    }
                });
                container.removeAllViews();
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                showing = true;
                listener.onPresented();
                Placeholder.MAIN.postDelayed(dismiss, SHOW_MS);
            }
        });
    }

    public void onDestroy() {
        showing = false;
        Placeholder.MAIN.removeCallbacks(dismiss);
    }
}
