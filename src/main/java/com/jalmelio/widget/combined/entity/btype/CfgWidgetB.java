/*
 * Widget configuration that extends CfgWidget with four typed node slots, r1 to r4, each exposed
 * through a plain getter and setter. The slots stay null until set, and toString prints the
 * parent's string followed by each slot's own toString.
 */
package com.jalmelio.widget.combined.entity.btype;

import androidx.annotation.Keep;

import com.jalmelio.widget.combined.entity.CfgWidget;
import com.jalmelio.widget.combined.entity.CountdownNode;
import com.jalmelio.widget.combined.entity.TimeNode;

@Keep
public class CfgWidgetB extends CfgWidget {
    /**
     * Any slot may be null; string concatenation in toString then prints "null" for it rather than
     * failing.
     */
    public TimeNode r1;
    public CountdownNode r2;
    public BatteryNode r3;
    public ScanNode r4;

    public TimeNode getR1() {
        return r1;
    }

    public CountdownNode getR2() {
        return r2;
    }

    public BatteryNode getR3() {
        return r3;
    }

    public ScanNode getR4() {
        return r4;
    }

    public void setR1(TimeNode r1) {
        this.r1 = r1;
    }

    public void setR2(CountdownNode r2) {
        this.r2 = r2;
    }

    public void setR3(BatteryNode r3) {
        this.r3 = r3;
    }

    public void setR4(ScanNode r4) {
        this.r4 = r4;
    }

    @Override
    public String toString() {
        return "CfgWidgetB{" +
                "super=" + super.toString() +
                ", r1=" + r1 +
                ", r2=" + r2 +
                ", r3=" + r3 +
                ", r4=" + r4 +
                '}';
    }
}
