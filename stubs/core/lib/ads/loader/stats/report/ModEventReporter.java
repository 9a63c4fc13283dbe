// Stand-in for the mod SDK's event reporter (core.lib.ads.loader.stats.report.ModEventReporter):
// analytics, records nothing.
package core.lib.ads.loader.stats.report;

import android.content.Context;

import core.lib.mod.base.model.ModInfo;

public class ModEventReporter {
    public static void report(String event, Context context, ModInfo mod) {
    }
}
