package com.cmcm.cmgame.report;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.List;

import galralor.api.Reporter;

/**
 * Reports a game row's exposure (action 1) and click (action 2) on a list or search page.
 */
public class ReportManager {

    public void reportExpose(String gameId, String query, List<String> tags, String page, String section,
                             String version, int position, int index) {
        report(1, gameId, query, tags, page, section, version, position, index);
    }

    public void reportClick(String gameId, String query, List<String> tags, String page, String section,
                            String version, int position, int index) {
        report(2, gameId, query, tags, page, section, version, position, index);
    }

    public void report(int action, String gameId, String query, List<String> tags, String page, String section,
                       String version, int position, int index) {
        ContentValues values = new ContentValues();
        values.put("action", action);
        values.put("game_id", gameId);
        values.put("query", query);
        values.put("tags", tags == null ? "" : TextUtils.join(",", tags));
        values.put("page", page);
        values.put("section", section);
        values.put("version", version);
        values.put("position", position);
        values.put("index", index);
        Reporter.report("cmgamesdk_game_list", values, false);
    }

    /** Where a game row was shown: page, section (or query), layout version, and two positions. */
    public static class ReportParams {
        public String page;
        public String query;
        public String version;
        public int position;
        public int index;

        public ReportParams(String page, String query, String version, int position, int index) {
            this.page = page;
            this.query = query;
            this.version = version;
            this.position = position;
            this.index = index;
        }
    }

    public static final class Holder {
        public static final ReportManager INSTANCE = new ReportManager();
    }
}
