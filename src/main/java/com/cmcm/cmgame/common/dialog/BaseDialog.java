package com.cmcm.cmgame.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import game.sdk.core.StyleRes;

/**
 * A game center dialog: its layout (getLayoutId) is set and initView run when it is created.
 */
public abstract class BaseDialog extends Dialog {
    public final Activity activity;

    public BaseDialog(Activity activity) {
        super(activity, StyleRes.cmgamesdk_dialog);
        this.activity = activity;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }
}
