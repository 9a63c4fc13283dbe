/*
 * Base for Gson-mapped nodes, storing a package name and an activity name under matching JSON
 * keys.
 */
package com.jalmelio.widget.intent.node;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NodeBase {

    @SerializedName("packageName")
    public String packageName;
    @SerializedName("activityName")
    public String activityName;
}
