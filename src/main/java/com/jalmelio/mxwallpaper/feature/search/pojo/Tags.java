/*
 * Response of the hot-tags fetch, with the tags under the hot field.
 */
package com.jalmelio.mxwallpaper.feature.search.pojo;

import java.util.ArrayList;

public class Tags {
    public ArrayList<HotTag> hot;
}
