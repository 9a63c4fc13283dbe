/*
 * Base layout holding a WidgetController and a Context for subclasses; only the context-only
 * constructor stores the context, while the attribute constructor leaves that field null.
 */
package com.jalmelio.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.widget.view.WidgetController;

public class ViewWidgetLinearLayout extends LinearLayout {

    public WidgetController control;
    public Context context;
    public ViewWidgetLinearLayout(Context context) {
        super(context);
        this.context=context;
    }

    public ViewWidgetLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
