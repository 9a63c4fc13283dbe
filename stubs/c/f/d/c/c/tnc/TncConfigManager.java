// Stand-in for the content SDK's TNC config holder (c.f.d.c.c.tnc.TncConfigManager): the current config,
// parsed from JSON; no network, so refresh() only rereads the cached config from the TNC prefs.
package c.f.d.c.c.tnc;

import com.sdk.net.client.core.app.AppContextHolder;
import com.sdk.net.client.core.config.TncConfig;
import com.sdk.net.client.core.context.AppContext;
import com.sdk.net.client.core.log.TncLogger;
import com.sdk.net.client.core.util.TncPrefs;

import org.json.JSONObject;

import java.util.Iterator;

public class TncConfigManager {
    public final AppContext appContext;
    public TncConfig config = new TncConfig();

    public TncConfigManager(AppContext appContext) {
        this.appContext = appContext;
    }

    public TncConfig parseConfig(JSONObject json) {
        if (json == null) return null;
        TncConfig c = new TncConfig();
        c.probeEnable = json.optInt("tnc_probe_enable", 0) == 1;
        c.localEnable = json.optInt("local_enable", 0) == 1;
        c.reqErrCnt = json.optInt("req_err_cnt", 10);
        c.reqErrApiCnt = json.optInt("req_err_api_cnt", 10);
        c.reqErrIpCnt = json.optInt("req_err_ip_cnt", 3);
        c.reqToCnt = json.optInt("req_to_cnt", 10);
        c.reqToApiCnt = json.optInt("req_to_api_cnt", 10);
        c.reqToIpCnt = json.optInt("req_to_ip_cnt", 3);
        JSONObject hosts = json.optJSONObject("host_replace_map");
        if (hosts != null) {
            for (Iterator<String> it = hosts.keys(); it.hasNext(); ) {
                String host = it.next();
                c.hostReplaceMap.put(host, hosts.optString(host));
            }
        }
        return c;
    }

    public void refresh() {
        if (AppContextHolder.context == null) return;
        String s = AppContextHolder.context.getSharedPreferences(TncPrefs.getPrefsName("178534"), 0)
                .getString("tnc_config_str", null);
        try {
            TncConfig c = s == null ? null : parseConfig(new JSONObject(s));
            if (c != null) config = c;
        } catch (Exception e) {
            TncLogger.logError("TNCConfigManager", "refresh", "parse json exception", e);
        }
    }
}
