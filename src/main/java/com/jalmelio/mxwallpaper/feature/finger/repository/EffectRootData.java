/*
 * One page of the effect list reply: Gson fills list with effects and meta with paging data, and
 * toString prints only the list size.
 */
package com.jalmelio.mxwallpaper.feature.finger.repository;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;

import java.util.List;

@Keep
public class EffectRootData {
    @SerializedName("meta")
    public Meta meta;

    @SerializedName("list")
    public List<EffectPojo> list;

    @NonNull
    @Override
    public String toString() {
        return "EffectData{" +
                "meta=" + meta +
                ", list.size=" + (list == null ? "null" : list.size()) +
                '}';
    }

    /**
     * Paging info from the JSON "meta" object: the current page number, the page count and a next
     * value; toString shows only next.
     */
    @Keep
    public class Meta {
        @SerializedName("next")
        public String next;

        @SerializedName("page")
        public int page;

        @SerializedName("pages")
        public int pages;

        @NonNull
        @Override
        public String toString() {
            return "Meta{" +
                    "next='" + next + '\'' +
                    '}';
        }
    }
}
