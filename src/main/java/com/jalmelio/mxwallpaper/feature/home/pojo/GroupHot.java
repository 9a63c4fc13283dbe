package com.jalmelio.mxwallpaper.feature.home.pojo;

/**
 * Items of the topic lists: HotItem for a topic row, GroupHotItem for a large topic with a description.
 */
public class GroupHot {

    public static class HotItem extends ItemBase {
        public ItemCover cover;
        public ItemSrc src;
    }

    public static class GroupHotItem extends ItemBase {
        public String desc;
        public ItemCover cover;
    }
}
