/*
 * Subclasses MagicIndicator only to add its two constructors, so the home layout can refer to it
 * by this class name.
 */
package com.jalmelio.mxwallpaper.feature.home;

import android.content.Context;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainIndicator extends MagicIndicator {
    public MainIndicator(Context context) {
        super(context);
    }

    public MainIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
