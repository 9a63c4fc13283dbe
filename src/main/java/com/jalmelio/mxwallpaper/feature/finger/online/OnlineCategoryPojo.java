/*
 * Online category entry type; inherits every field from the base category.
 */
package com.jalmelio.mxwallpaper.feature.finger.online;

import androidx.annotation.Keep;

import com.jalmelio.mxwallpaper.feature.finger.pojo.CategoryPojo;

@Keep
public class OnlineCategoryPojo extends CategoryPojo {

}
