/*
 * Node for a countdown slot. It starts with a fixed tag and adds a start time, a boolean flag, a
 * title and a folder path to the shared node fields. toString prints the folder path and the
 * inherited fields but leaves out startTime, flag and title.
 */
package com.jalmelio.widget.combined.entity;

import androidx.annotation.Keep;

@Keep
public class CountdownNode extends NodeEntity {

    public long startTime;
    public boolean flag;
    public String title;
    public String folderPath;

    public CountdownNode() {
        // Every instance starts with the same tag, which setTag can still change later.
        super("countdown_widget_tag");
    }

    public String getFolderPath() {
        return folderPath;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "CountdownNode{" +
                "folderPath='" + folderPath + '\'' +
                ", bgPath='" + bgPath + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", tag='" + tag + '\'' +
                ", uri='" + uri + '\'' +
                '}';
    }
}
