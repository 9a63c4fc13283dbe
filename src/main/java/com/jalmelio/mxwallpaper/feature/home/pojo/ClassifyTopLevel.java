package com.jalmelio.mxwallpaper.feature.home.pojo;

/**
 * A first-level category shown in the category tab list.
 */
public class ClassifyTopLevel {

    public static class ClassifyTopLevelItem {
        public String id;
        public String name;
    }
}
