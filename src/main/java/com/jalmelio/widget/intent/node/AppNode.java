package com.jalmelio.widget.intent.node;

import androidx.annotation.Keep;

import c.j.b.b0.b_2;

@Keep
public class AppNode extends NodeBase {

    @b_2("tag")
    public String nodeName;

    /**
     * nodeName is not set here and stays null until assigned.
     */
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
