/*
 * Gson-mapped app node: the constructor fills the package and activity names from NodeBase, while
 * nodeName is read from and written to the JSON key "tag".
 */
package com.jalmelio.widget.intent.node;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AppNode extends NodeBase {

    @SerializedName("tag")
    public String nodeName;

    public AppNode(String packageName, String activityName) {
        this.packageName = packageName;
        this.activityName = activityName;
    }

    @Override
    public String toString() {
        return "packageName = " + this.packageName + ", activityName = " + this.activityName
                + ", nodeName = " + this.nodeName;
    }
}
