/*
 * Node for the time slot. It starts with a fixed tag and adds a folder path; toString lists every
 * field, including the inherited ones.
 */
package com.jalmelio.widget.combined.entity;

import androidx.annotation.Keep;

@Keep
public class TimeNode extends NodeEntity {

    public String folderPath;

    public TimeNode() {
        super("widget_time_tag");
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public String toString() {
        return "TimeNode{" +
                "folderPath='" + folderPath + '\'' +
                ", bgPath='" + bgPath + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", tag='" + tag + '\'' +
                ", uri='" + uri + '\'' +
                '}';
    }
}
