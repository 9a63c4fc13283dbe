/*
 * Node entity holding two background strings, alipaybg and wetpaybg, on top of NodeEntity. Like
 * BatteryNode, it overrides setIconPath only to return its own type, so chained calls keep the
 * ScanNode type.
 */
package com.jalmelio.widget.combined.entity.btype;

import androidx.annotation.Keep;

import com.jalmelio.widget.combined.entity.NodeEntity;

@Keep
public class ScanNode extends NodeEntity {

    public String alipaybg;
    public String wetpaybg;

    public ScanNode(String tag) {
        super(tag);
    }

    public String getAlipaybg() {
        return alipaybg;
    }

    public String getWetpaybg() {
        return wetpaybg;
    }

    public void setAlipaybg(String alipaybg) {
        this.alipaybg = alipaybg;
    }

    public void setWetpaybg(String wetpaybg) {
        this.wetpaybg = wetpaybg;
    }

    @Override
    public String toString() {
        // The three parts are joined without separators, so the output reads
        // tag='..'alipay='..'wechat='..' with the field values in place of the dots.
        return "ScanNode{" +
                "tag='" + tag + '\'' +
                "alipay='" + alipaybg + '\'' +
                "wechat='" + wetpaybg + '\'' +
                '}';
    }

    @Override
    public ScanNode setIconPath(String iconPath) {
        super.setIconPath(iconPath);
        return this;
    }
}
