// Stand-in for the Pangle express (SDK-rendered) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd): its
// view is a plain placeholder ad; render() answers onRenderSuccess on the main Looper, each time the view
// goes on screen counts as a show, a tap as a click, a long press opens the dislike dialog; as an
// interstitial it shows in a dialog and reports onAdDismiss when closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sdkstub.Placeholder;

public class TTNativeExpressAd {
    public final Context context;
    public final int number = Placeholder.next();
    public ExpressAdInteractionListener listener;
    public Dialog dislikeDialog;
    public Dialog interstitial;
    public View view;

    public TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public View getExpressAdView() {
        if (view == null) {
            view = Placeholder.view(context, Placeholder.title(number), Placeholder.desc(number));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked(v, getInteractionType());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (dislikeDialog != null) dislikeDialog.show();
                    return dislikeDialog != null;
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(final View v) {
                    Placeholder.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onAdShow(v, getInteractionType());
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    public void setDislikeDialog(Dialog dialog) {
        dislikeDialog = dialog;
    }

    public List<FilterWord> getFilterWords() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("1", "不感兴趣"));
        words.add(new FilterWord("2", "看过了"));
        return words;
    }

    public void render() {
        final View v = getExpressAdView();
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRenderSuccess(v, v.getWidth(), v.getHeight());
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        View v = getExpressAdView();
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        interstitial = new Dialog(activity);
        interstitial.setContentView(v);
        interstitial.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        interstitial.show();
    }

    public void destroy() {
        if (interstitial != null) {
            interstitial.setOnDismissListener(null);
            interstitial.dismiss();
        }
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** 3: one large image. */
    public int getImageMode() {
        return 3;
    }

    /** 3: opens a page. */
    public int getInteractionType() {
        return 3;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
