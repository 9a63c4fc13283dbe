// Stand-in for the GDT ad SDK's error (com.qq.e.comm.util.AdError).
package com.qq.e.comm.util;

public class AdError {
    public final int code;
    public final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
