// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.strategy.NetHeaderStrategy): the last probe command and version from
// the response headers (kept in the TNC prefs), and the refresh request.
package com.sdk.net.client.core.strategy;

import android.content.SharedPreferences;

import com.sdk.net.client.core.api.TncRefreshListener;
import com.sdk.net.client.core.app.AppContextHolder;
import com.sdk.net.client.core.context.AppContext;
import com.sdk.net.client.core.util.TncPrefs;

public class NetHeaderStrategy {
    public final AppContext appContext;
    public TncRefreshListener listener;
    public int probeCmd;
    public long probeVersion;

    public NetHeaderStrategy(AppContext appContext) {
        this.appContext = appContext;
        if (AppContextHolder.context != null) {
            SharedPreferences p = AppContextHolder.context.getSharedPreferences(TncPrefs.getPrefsName("178534"), 0);
            probeCmd = p.getInt("tnc_probe_cmd", 0);
            probeVersion = p.getLong("tnc_probe_version", 0L);
        }
    }

    public void notifyRefresh(boolean isFocus) {
        if (listener != null) listener.onFocusChanged(isFocus);
    }
}
