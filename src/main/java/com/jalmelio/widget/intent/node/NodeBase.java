package com.jalmelio.widget.intent.node;

import androidx.annotation.Keep;

import c.j.b.b0.b_2;

@Keep
public class NodeBase {

    @b_2("packageName")
    public String packageName;
    @b_2("activityName")
    public String activityName;
}
