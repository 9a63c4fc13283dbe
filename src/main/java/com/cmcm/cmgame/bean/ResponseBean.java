package com.cmcm.cmgame.bean;

/**
 * The pay server's envelope: code 0 is success.
 */
public class ResponseBean<T> {
    public int code = -1;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
