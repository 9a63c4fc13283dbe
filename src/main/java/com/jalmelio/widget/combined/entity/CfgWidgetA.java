/*
 * Widget layout configuration made of four rows: a time node, a row of four icons, a folder of
 * icons and a countdown node, plus the inherited theme package settings. toString includes the
 * parent's string, so logs show the theme settings together with the rows.
 */
package com.jalmelio.widget.combined.entity;

import androidx.annotation.Keep;

@Keep
public class CfgWidgetA extends CfgWidget {
    public TimeNode r1;

    public ARow2Node r2;

    public Folder4x1Node r3;

    public CountdownNode r4;

    public TimeNode getR1() {
        return r1;
    }

    public ARow2Node getR2() {
        return r2;
    }

    public Folder4x1Node getR3() {
        return r3;
    }

    public CountdownNode getR4() {
        return r4;
    }

    public void setR1(TimeNode time) {
        this.r1 = time;
    }

    public void setR2(ARow2Node r2) {
        this.r2 = r2;
    }

    public void setR3(Folder4x1Node r3) {
        this.r3 = r3;
    }

    public void setR4(CountdownNode r4) {
        this.r4 = r4;
    }

    @Override
    public String toString() {
        return "ThemeWidgetA{" +
                "super=" + super.toString() +
                ", r1=" + r1 +
                ", r2=" + r2 +
                ", r3=" + r3 +
                ", r4=" + r4 +
                '}';
    }
}
