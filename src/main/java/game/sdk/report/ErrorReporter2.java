package game.sdk.report;

import android.content.ContentValues;

import galralor.api.Reporter;

/**
 * Reports a failed game-server request (login 1, refresh 2, game token 3, auth login 4) with
 * its error kind (1 failed, 2 empty data, 3 exception), the request and the answer.
 */
public class ErrorReporter2 {
    public void report(int api, int errorType, String desc, String request, String response) {
        ContentValues values = new ContentValues();
        values.put("api", api);
        values.put("error_type", errorType);
        values.put("desc", desc);
        values.put("request", request);
        values.put("response", response);
        Reporter.report("cmgamesdk_api_error", values, false);
    }
}
