package com.jalmelio.mxwallpaper.feature.home.pojo;

import java.util.ArrayList;

/**
 * A page of the newest videos or wallpapers.
 */
public class TopList {
    public Meta meta;
    public ArrayList<Item> list;

    public static class Item extends ItemBase {
        public ItemCover cover;
        public ItemSrc src;
    }
}
