/*
 * An effect read from a local directory: createByPath takes the directory's last path segment as
 * the id and the preview.png inside it as the preview, and keeps the directory as effectPath.
 */
package com.jalmelio.mxwallpaper.feature.finger.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class LocalEffectPojo extends EffectPojo {
    public static LocalEffectPojo createByPath(String directory) {
        LocalEffectPojo effectPojo = new LocalEffectPojo();
        effectPojo.id = getEffectId(directory);
        effectPojo.preview = directory + "/preview.png";

        effectPojo.setEffectPath(directory);
        return effectPojo;
    }

    public static String getEffectId(String effectPath) {
        // For "/sdcard/fx/snow" this gives "snow"; a path without a slash is returned whole, since
        // lastIndexOf gives -1 and the substring starts at 0.
        return effectPath.substring(effectPath.lastIndexOf("/") + 1);
    }

    public String effectPath;

    public String getEffectPath() {
        return effectPath;
    }

    public void setEffectPath(String effectPath) {
        this.effectPath = effectPath;
    }

    @NonNull
    @Override
    public String toString() {
        return "LocalEffectPojo{" +
                "super=" + super.toString() +
                ",effectPath='" + effectPath + '\'' +
                '}';
    }
}
