/*
 * Main config model whose nested search section holds a top URL, a prefix and placeholder text.
 */
package com.jalmelio.mxwallpaper.pojo;

public class V3MainConfig {


    public Search search;


    public static class Search {

        public String topUrl;

        public String prefix;

        public String placeholder;
    }
}
