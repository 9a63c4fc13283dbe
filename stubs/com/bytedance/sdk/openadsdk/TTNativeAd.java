// Stand-in for the Pangle self-rendered ad (com.bytedance.sdk.openadsdk.TTNativeAd): a plain placeholder
// ad (title, description, a solid image as a local PNG, an "Ad" logo); registered views report clicks,
// and the show is reported once the container is on screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sdkstub.Placeholder;

public class TTNativeAd {
    public final Context context;
    public final int number = Placeholder.next();

    public TTNativeAd(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return Placeholder.title(number);
    }

    public String getDescription() {
        return Placeholder.desc(number);
    }

    public List<TTImage> getImageList() {
        List<TTImage> list = new ArrayList<>();
        list.add(new TTImage(Placeholder.imageFile(context)));
        return list;
    }

    public TTImage getIcon() {
        return new TTImage(Placeholder.imageFile(context));
    }

    public Bitmap getAdLogo() {
        return Placeholder.mark();
    }

    /** 3: opens a page (4 would be a download). */
    public int getInteractionType() {
        return 3;
    }

    /** 3: one large image. */
    public int getImageMode() {
        return 3;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener l) {
        for (View v : clickViews) {
            if (v != null) v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    l.onAdClicked(view, TTNativeAd.this);
                }
            });
        }
        for (View v : creativeViews) {
            if (v != null && !clickViews.contains(v)) v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    l.onAdCreativeClick(view, TTNativeAd.this);
                }
            });
        }
        final Runnable show = new Runnable() {
            @Override
            public void run() {
                l.onAdShow(TTNativeAd.this);
            }
        };
        if (container.isAttachedToWindow()) {
            Placeholder.post(show);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    Placeholder.post(show);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
