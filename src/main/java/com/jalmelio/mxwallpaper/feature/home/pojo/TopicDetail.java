package com.jalmelio.mxwallpaper.feature.home.pojo;

import java.util.ArrayList;

/**
 * A page of one topic's videos or wallpapers.
 */
public class TopicDetail {
    public Meta meta;
    public ArrayList<TopicDetailItem> list;

    public static class TopicDetailItem extends ItemBase {
        public ItemCover cover;
        public ItemSrc src;
    }
}
