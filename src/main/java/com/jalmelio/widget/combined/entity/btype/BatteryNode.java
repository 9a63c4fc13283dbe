/*
 * Node entity that adds a folder path to NodeEntity; @Keep keeps the class and its members through
 * code shrinking. setIconPath is overridden only to narrow its return type, so chained calls after
 * it keep the BatteryNode type.
 */
package com.jalmelio.widget.combined.entity.btype;

import androidx.annotation.Keep;

import com.jalmelio.widget.combined.entity.NodeEntity;

@Keep
public class BatteryNode extends NodeEntity {

    public String folderPath;

    public BatteryNode(String packageName) {
        super(packageName);
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public String toString() {
        return "BatteryNode{" +
                "tag='" + tag + '\'' +
                '}';
    }

    @Override
    public BatteryNode setIconPath(String iconPath) {
        super.setIconPath(iconPath);
        return this;
    }
}
