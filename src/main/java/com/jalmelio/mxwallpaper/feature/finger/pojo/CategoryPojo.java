/*
 * One category as parsed by Gson: a display name, a key that identifies it, and two image strings,
 * imgOn and imgOff in JSON, mapped to imageOn and imageOff here.
 */
package com.jalmelio.mxwallpaper.feature.finger.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Keep
public class CategoryPojo {
    @SerializedName("name")
    public String name;
    @SerializedName("key")
    public String key;
    @SerializedName("imgOn")
    public String imageOn;
    @SerializedName("imgOff")
    public String imageOff;

    @NonNull
    @Override
    public String toString() {
        return "CategoryPojo{" +
                "name='" + name + '\'' +
                ", key='" + key + '\'' +
                ", imageOn='" + imageOn + '\'' +
                ", imageOff='" + imageOff + '\'' +
                '}';
    }
}
