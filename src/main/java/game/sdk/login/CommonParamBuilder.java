/*
 * Assembles the JSON object of shared request fields. These are the app and device identity, the
 * login token, uid and restore payload read through the LoginManager singleton, a seconds
 * timestamp, a fresh request id and a stored layout payload. If any put throws JSONException, the
 * error is logged and the object is returned holding only the fields added before it.
 */
package game.sdk.login;

import android.content.Context;
import android.util.Log;

import app.webview.AppContext;
import app.webview.DeviceIdUtil;
import app.webview.GameLauncher;
import game.sdk.util.VersionUtil;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonParamBuilder {

    private static final String SDK_VERSION = "2.0.6_202008261611";
    private static final String VERSION_CODE = "202008261611";
    private static final String ACCESS_KEY = "YOUR_ACCESS_KEY";

    public JSONObject buildParams() {
        JSONObject params = new JSONObject();
        Context context = AppContext.getContext();
        try {
            params.put("app_id", AppContext.getAppId());
            params.put("device_id", DeviceIdUtil.getDeviceId(context));
            params.put("client_ver", Integer.toString(VersionUtil.getVersionCode(context)));
            params.put("client_cn", "");
            params.put("client_iid", VERSION_CODE);
            // Through getToken and getRestorePayload these fall back to the cached preference
            // values when no user is held in memory, giving an empty string before any login.
            params.put("token", LoginManager.SingletonHolder.INSTANCE.getToken());
            params.put("uid", Long.toString(AppContext.getUid()));
            params.put("restore_payload", LoginManager.SingletonHolder.INSTANCE.getRestorePayload());
            // Whole seconds: a clock of 12,345 ms sends "12".
            params.put("echo_token", Long.toString(System.currentTimeMillis() / 1000));
            params.put("access_key", ACCESS_KEY);
            params.put("request_id", generateRequestId());
            params.put("payload", GameLauncher.getString("sp_layout_payload", ""));
            params.put("sdk_ver", SDK_VERSION);
        } catch (JSONException e) {
            Log.e("CommonParamBuilder", "build ", e);
        }
        return params;
    }

    /**
     * Generate unique request ID based on timestamp and random number.
     * Format: <hex_timestamp>-<hex_random>
     */
    public final String generateRequestId() {
        String timestampHex = Long.toHexString(System.currentTimeMillis());
        String randomHex = Integer.toHexString(new Random().nextInt(Integer.MAX_VALUE));
        // A clock of 1,000,000 ms and a random value of 255 give "f4240-ff".
        return timestampHex + "-" + randomHex;
    }
}
