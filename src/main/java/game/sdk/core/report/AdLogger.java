package game.sdk.core.report;

import android.content.ContentValues;

import galralor.api.Reporter;

/**
 * Reports an ad event (1 shown, 2 clicked, 21 load error, ...) with the ad's slot, code id, place
 * and kind.
 */
public class AdLogger {
    public void logEvent(String slot, String codeId, String tag, int action, String place, String slotName,
                         String adType, String platform) {
        ContentValues values = new ContentValues();
        values.put("slot", slot);
        values.put("code_id", codeId);
        values.put("tag", tag);
        values.put("action", action);
        values.put("place", place);
        values.put("slot_name", slotName);
        values.put("ad_type", adType);
        values.put("platform", platform);
        Reporter.report("cmgamesdk_ad", values, false);
    }
}
