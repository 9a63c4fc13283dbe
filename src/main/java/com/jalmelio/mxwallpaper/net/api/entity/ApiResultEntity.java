/*
 * Generic response wrapper holding a numeric code, a message and a typed data payload.
 */
package com.jalmelio.mxwallpaper.net.api.entity;

public class ApiResultEntity<T> {

    public int code;
    public String message;
    public T data;
}
