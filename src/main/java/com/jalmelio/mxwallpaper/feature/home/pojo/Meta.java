package com.jalmelio.mxwallpaper.feature.home.pojo;

/**
 * Paging state of a list answer: the page it holds (from 1), the number of pages and of items.
 */
public class Meta {
    public int page;
    public int pages;
    public int total;
}
