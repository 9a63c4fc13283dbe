// Stand-in for the app vendor's statistics SDK (com.jalmelio.sdk.statistics.MxStatisticsAgent): records
// nothing, answers nothing.
package com.jalmelio.sdk.statistics;

import java.util.Map;

public class MxStatisticsAgent {
    public static void onEventNow(String event, Map<String, String> params) {
    }
}
