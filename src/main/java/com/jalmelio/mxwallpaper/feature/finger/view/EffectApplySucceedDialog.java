/*
 * Dialog subclass with only a protected constructor that forwards its context.
 */
package com.jalmelio.mxwallpaper.feature.finger.view;

import android.app.Dialog;
import android.content.Context;

public class EffectApplySucceedDialog extends Dialog {


    protected EffectApplySucceedDialog(Context context) {
        super(context);
    }
}
