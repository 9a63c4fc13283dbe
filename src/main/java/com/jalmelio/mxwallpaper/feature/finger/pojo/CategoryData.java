/*
 * Top-level reply for the category list: Gson fills list from the JSON "list" array, and @Keep
 * stops shrinking from renaming fields that reflection needs.
 */
package com.jalmelio.mxwallpaper.feature.finger.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import com.jalmelio.mxwallpaper.feature.finger.online.OnlineCategoryPojo;

import java.util.List;

@Keep
public class CategoryData {
    @SerializedName("list")
    public List<OnlineCategoryPojo> list;

    @NonNull
    @Override
    public String toString() {
        return "CategoryData{" +
                "list=" + list +
                '}';
    }
}
