// Stand-in for the orex ad SDK's event object (com.orex.c.o.A): carries an event type.
package com.orex.c.o;

public class A {
    public int type;

    public A setType(int type) {
        this.type = type;
        return this;
    }
}
