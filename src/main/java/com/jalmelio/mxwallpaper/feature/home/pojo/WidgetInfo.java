package com.jalmelio.mxwallpaper.feature.home.pojo;

import java.util.ArrayList;

/**
 * A page of widget themes. layoutID names the theme's ThemeType; src is the theme's zip with its md5.
 */
public class WidgetInfo {
    public Meta meta;
    public ArrayList<WidgetDetailItem> list;

    public static class WidgetDetailItem extends ItemBase {
        public String layoutID;
        public ItemCover cover;
        public ItemSrc src;
    }
}
