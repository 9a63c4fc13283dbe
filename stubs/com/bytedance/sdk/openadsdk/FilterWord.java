// Stand-in for the Pangle dislike reason (com.bytedance.sdk.openadsdk.FilterWord).
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    public final String id;
    public final String name;

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
