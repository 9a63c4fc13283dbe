/*
 * Shape of a search response: a list of result items plus its meta. Each item is an ItemBase that
 * adds a cover, a source and string tags.
 */
package com.jalmelio.mxwallpaper.feature.search.pojo;

import com.jalmelio.mxwallpaper.feature.home.pojo.ItemBase;
import com.jalmelio.mxwallpaper.feature.home.pojo.ItemCover;
import com.jalmelio.mxwallpaper.feature.home.pojo.ItemSrc;
import com.jalmelio.mxwallpaper.feature.home.pojo.Meta;

import java.util.ArrayList;

public class SearchResult {
    public ArrayList<SearchResultItem> list;
    public Meta meta;


    public static class SearchResultItem extends ItemBase {
        public ItemCover cover;
        public ItemSrc src;
        public ArrayList<String> tags;

    }

}
