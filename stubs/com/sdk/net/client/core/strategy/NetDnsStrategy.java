// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.strategy.NetDnsStrategy): holds the refresh listener.
package com.sdk.net.client.core.strategy;

import com.sdk.net.client.core.api.TncRefreshListener;
import com.sdk.net.client.core.context.AppContext;

public class NetDnsStrategy {
    public final AppContext appContext;
    public TncRefreshListener listener;

    public NetDnsStrategy(AppContext appContext) {
        this.appContext = appContext;
    }
}
