/*
 * Stands for choosing no effect: id "0" and a preview URI built from the effect_menu_none
 * drawable.
 */
package com.jalmelio.mxwallpaper.feature.finger.pojo;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Keep;

import com.jalmelio.mxwallpaper.R;

@Keep
public class NoneEffectPojo extends EffectPojo {
    public NoneEffectPojo(Context context) {
        this.id = "0";
        Resources r = context.getResources();
        preview = new StringBuilder("android.resource://")
                .append(r.getResourcePackageName(R.drawable.effect_menu_none))
                .append("/")
                .append(r.getResourceTypeName(R.drawable.effect_menu_none))
                .append("/")
                .append(r.getResourceEntryName(R.drawable.effect_menu_none))
                .toString();
    }
}
