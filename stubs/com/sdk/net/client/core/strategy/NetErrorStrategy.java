// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.strategy.NetErrorStrategy): counts error responses and timeouts
// (in total, by path and by ip); triggerRefresh clears the counts and asks for a refresh.
package com.sdk.net.client.core.strategy;

import com.sdk.net.client.core.api.TncRefreshListener;
import com.sdk.net.client.core.context.AppContext;

import java.util.HashMap;
import java.util.Map;

public class NetErrorStrategy {
    public final AppContext appContext;
    public TncRefreshListener listener;
    public boolean succeeded;
    public int reqErrCnt, reqToCnt;
    public final Map<String, Integer> reqErrApiMap = new HashMap<>(), reqErrIpMap = new HashMap<>();
    public final Map<String, Integer> reqToApiMap = new HashMap<>(), reqToIpMap = new HashMap<>();

    public NetErrorStrategy(AppContext appContext) {
        this.appContext = appContext;
    }

    public void reset() {
        succeeded = false;
        reqErrCnt = 0;
        reqToCnt = 0;
        reqErrApiMap.clear();
        reqErrIpMap.clear();
        reqToApiMap.clear();
        reqToIpMap.clear();
    }

    public void triggerRefresh() {
        reset();
        if (listener != null) listener.onFocusChanged(false);
    }
}
