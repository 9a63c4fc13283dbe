package com.jalmelio.mxwallpaper;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric (whose default TabHost shadow keeps the tabs in a
 * list and leaves the TabWidget empty), so the main screen shows its tab bar. Use both:
 * {@code @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})}.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
