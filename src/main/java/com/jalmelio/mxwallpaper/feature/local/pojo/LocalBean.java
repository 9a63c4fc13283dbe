/*
 * Holds the cover and file path that startPreview copies into Intent extras.
 */
package com.jalmelio.mxwallpaper.feature.local.pojo;

public class LocalBean {

    public String cover;
    public String path;
    public LocalBean(String cover, String path) {
        this.cover = cover;
        this.path = path;
    }
}
