// Stand-in for the orex ad SDK's event listener (com.orex.c.o.AL): receives an event object.
package com.orex.c.o;

public interface AL {
    void a(A event);
}
