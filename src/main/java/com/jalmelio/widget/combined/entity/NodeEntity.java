/*
 * Base class for all layout nodes, holding a background path, an icon path, a tag and a uri. Every
 * setter except setTag returns this so calls can be chained. toString shows only the two paths.
 */
package com.jalmelio.widget.combined.entity;

import androidx.annotation.Keep;

@Keep
public class NodeEntity {

    public NodeEntity() {
        // The no-argument constructor delegates to the tag constructor, so the tag field is always
        // assigned.
        this("");
    }

    public NodeEntity(String tag) {
        this.tag = tag;
    }

    public String bgPath;
    public String iconPath;


    public String tag;
    public String uri;

    public String getBgPath() {
        return bgPath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getTag() {
        return tag;
    }

    public String getUri() {
        return uri;
    }

    public NodeEntity setBgPath(String bgPath) {
        this.bgPath = bgPath;
        return this;
    }

    public NodeEntity setIconPath(String iconPath) {
        this.iconPath = iconPath;
        return this;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public NodeEntity setUri(String uri) {
        this.uri = uri;
        return this;
    }

    @Override
    public String toString() {
        return "NodeEntity{" +
                "bgPath='" + bgPath + '\'' +
                ", iconPath='" + iconPath + '\'' +
                '}';
    }
}
