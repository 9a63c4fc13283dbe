/*
 * One effect as parsed by Gson, with id, template number, preview, file URL and MD5, and a new
 * flag read from JSON.
 */
package com.jalmelio.mxwallpaper.feature.finger.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import com.jalmelio.orex.open.GoldNativelv2;

@Keep
public class EffectPojo {
    @SerializedName("id")
    public String id;
    @SerializedName("template")
    public int template;
    @SerializedName("preview")
    public String preview;
    @SerializedName("fileUrl")
    public String fileUrl;
    @SerializedName("fileMd5")
    public String fileMd5;
    @SerializedName("isNew")
    public boolean isNew;
    /**
     * Not annotated, so Gson fills these only from JSON keys matching the field names; otherwise
     * they keep these defaults.
     */
    public boolean isAd = false;
    public GoldNativelv2 goldNativelv2 = null;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality is by id alone; a pojo with a null id equals nothing, not even itself.
        return obj instanceof EffectPojo && id != null && id.equals(((EffectPojo) obj).id);
    }

    @NonNull
    @Override
    public String toString() {
        return "EffectPojo{" +
                "id='" + id + '\'' +
                ", isNew=" + isNew +
                '}';
    }
}
