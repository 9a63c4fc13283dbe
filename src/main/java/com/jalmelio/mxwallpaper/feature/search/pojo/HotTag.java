/*
 * Holds one hot tag: its text and a target URL.
 */
package com.jalmelio.mxwallpaper.feature.search.pojo;

public class HotTag {
    public String targetUrl;
    public String tag;
}
