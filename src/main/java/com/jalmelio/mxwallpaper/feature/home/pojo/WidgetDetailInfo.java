package com.jalmelio.mxwallpaper.feature.home.pojo;

/**
 * One widget theme, as the theme info request answers it.
 */
public class WidgetDetailInfo {
    public WidgetDetailItem info;

    public static class WidgetDetailItem extends WidgetInfo.WidgetDetailItem {
    }
}
