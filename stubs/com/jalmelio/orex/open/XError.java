// Stand-in for the orex ad SDK's error (com.jalmelio.orex.open.XError): a code and a message.
package com.jalmelio.orex.open;

public class XError {
    public final int code;
    public final String message;

    public XError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
