/*
 * Copies an effect's parsed fields into a new online effect; isAd and goldNativelv2 are not copied
 * and keep their declared defaults.
 */
package com.jalmelio.mxwallpaper.feature.finger.pojo;

import androidx.annotation.Keep;

@Keep
public class OnlineEffectPojo extends EffectPojo {

    public static OnlineEffectPojo create(EffectPojo effectPojo) {
        OnlineEffectPojo pojo = new OnlineEffectPojo();
        pojo.fileMd5 = effectPojo.fileMd5;
        pojo.fileUrl = effectPojo.fileUrl;
        pojo.id = effectPojo.id;
        pojo.isNew = effectPojo.isNew;
        pojo.preview = effectPojo.preview;
        pojo.template = effectPojo.template;

        return pojo;
    }
}
