/*
 * A single icon slot that must be given a tag. It overrides setIconPath to return IconNode, so
 * chained calls keep the subtype.
 */
package com.jalmelio.widget.combined.entity;

import androidx.annotation.Keep;

@Keep
public class IconNode extends NodeEntity {

    public IconNode(String tag) {
        super(tag);
    }

    @Override
    public String toString() {
        return "IconNode{" +
                "tag='" + tag + '\'' +
                '}';
    }

    @Override
    public IconNode setIconPath(String iconPath) {
        super.setIconPath(iconPath);
        return this;
    }
}
