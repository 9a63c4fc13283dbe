package com.jalmelio.mxwallpaper.feature.home.pojo;

import java.util.ArrayList;

/**
 * A page of one category's videos or wallpapers, hot or new first.
 */
public class ClassifyDetail {
    public Meta meta;
    public ArrayList<ClassifyDetailItem> list;

    public static class ClassifyDetailItem extends ItemBase {
        public ItemCover cover;
        public ItemSrc src;
    }
}
