// Stand-in for the GDT interstitial ad (com.qq.e.ads.interstitial2.UnifiedInterstitialAD): no network;
// loadAD() answers onADReceive on the main Looper; show() puts a plain placeholder ad in a dialog
// (opened + exposure, a tap is a click, closing the dialog is onADClosed).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import sdkstub.Placeholder;

public class UnifiedInterstitialAD {
    public final Activity activity;
    public final String appId;
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        int n = Placeholder.next();
        View v = Placeholder.view(activity, Placeholder.title(n), Placeholder.desc(n));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onADClicked();
            }
        });
        dialog = new Dialog(activity);
        dialog.setContentView(v);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClosed();
            }
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
