package com.cmgame.gdtfit.source;

import android.content.Context;

import app.ad.source.AdSource;
import cmgame.data.config.StartupConfig;

/**
 * The GDT (优量汇) network: its app id comes from the startup config.
 */
public class GdtSource extends AdSource {
    public String appId = "";

    @Override
    public String getSourceType() {
        return "优量汇";
    }

    @Override
    public void initConfig(Context context, StartupConfig config) {
        if (config != null && config.gdtInfo != null) appId = config.gdtInfo.appId;
    }

    public String getAppId() {
        return appId;
    }
}
