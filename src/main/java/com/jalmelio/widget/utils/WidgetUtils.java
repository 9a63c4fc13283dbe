package com.jalmelio.widget.utils;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import app.widget.theme.ThemeType;

import com.jalmelio.widget.combined.entity.CfgWidget;
import com.jalmelio.widget.combined.entity.CfgWidgetA;
import com.jalmelio.widget.combined.entity.CountdownNode;
import com.jalmelio.widget.combined.entity.btype.CfgWidgetB;
import com.jalmelio.widget.combined.CombinedWidgetProvider;

public class WidgetUtils {

    /** Whether at least one combined widget is placed on the home screen. */
    public static boolean hasInstances(Context context) {
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, CombinedWidgetProvider.class));
        return ids != null && ids.length > 0;
    }

    /**
     * Keeps the countdown start the user picked (A: row 4, B: row 2) as the stored start, which
     * the renderers fall back to when a config has none.
     */
    public static void saveWidgetSnyData(Context context, CfgWidget cfg, ThemeType type) {
        CountdownNode node = null;
        if (type == ThemeType.TYPE_A && cfg instanceof CfgWidgetA) {
            node = ((CfgWidgetA) cfg).getR4();
        } else if (type == ThemeType.TYPE_B && cfg instanceof CfgWidgetB) {
            node = ((CfgWidgetB) cfg).getR2();
        }
        if (node != null && node.getStartTime() != 0) {
            SpfUtils.setStartTime(context, node.getStartTime());
        }
    }
}
