// Stand-in for the orex ad SDK's native ad (com.jalmelio.orex.open.GoldNativelv2): a plain placeholder
// ad; its cover and mark are local PNG files, bindAdView reports the exposure and the clicks.
package com.jalmelio.orex.open;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import sdkstub.Placeholder;

public class GoldNativelv2 {
    // transient: pojos the app parses with Gson hold this type (EffectPojo.goldNativelv2), and Gson
    // on the JVM can't reflect into the Android objects behind these fields.
    public final transient Context context;
    public final int number;
    public final transient AbstractGoldListenerlv2 listener;
    public transient ImageView mediaView;

    public GoldNativelv2(Context context, int number, AbstractGoldListenerlv2 listener) {
        this.context = context;
        this.number = number;
        this.listener = listener;
    }

    public String getMainCover() {
        return Placeholder.imageFile(context);
    }

    public String getTitle() {
        return Placeholder.title(number);
    }

    public String getDesc() {
        return Placeholder.desc(number);
    }

    public String getMark() {
        return Placeholder.markFile(context);
    }

    /** 1: image ad (3 would be a video ad). */
    public int getPosterType() {
        return 1;
    }

    public View getMediaView(Context c) {
        if (mediaView == null) {
            mediaView = new ImageView(c);
            mediaView.setImageBitmap(Placeholder.image());
        }
        return mediaView;
    }

    public View bindAdView(View adView, List<View> clickViews) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(GoldNativelv2.this);
            }
        };
        for (View v : clickViews) {
            if (v != null) v.setOnClickListener(click);
        }
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed(GoldNativelv2.this);
            }
        });
        return adView;
    }
}
