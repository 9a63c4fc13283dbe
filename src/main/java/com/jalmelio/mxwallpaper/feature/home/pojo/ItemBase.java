package com.jalmelio.mxwallpaper.feature.home.pojo;

import com.jalmelio.orex.open.GoldNativelv2;

/**
 * Fields every list item has. ad is set only on the ad rows HomeAdLoader mixes in; it never comes
 * from the server, so the JSON parser skips it.
 */
public class ItemBase {
    public String id;
    public String title;
    public transient GoldNativelv2 ad;
}
