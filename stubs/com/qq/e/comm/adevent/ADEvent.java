// Stand-in for the GDT ad SDK's ad event (com.qq.e.comm.adevent.ADEvent): an event type.
package com.qq.e.comm.adevent;

public class ADEvent {
    public final int type;

    public ADEvent(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ADEvent" + type;
    }
}
