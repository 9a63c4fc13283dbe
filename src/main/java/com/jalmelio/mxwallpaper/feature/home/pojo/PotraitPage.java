package com.jalmelio.mxwallpaper.feature.home.pojo;

import java.util.ArrayList;

/**
 * A page of one avatar (portrait) category: each item has a small preview and the full raw image.
 */
public class PotraitPage {
    public Meta meta;
    public ArrayList<Item> list;

    public static class Item extends ItemBase {
        public ItemCover preview;
        public ItemCover raw;
    }
}
