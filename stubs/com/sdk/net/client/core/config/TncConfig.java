// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.config.TncConfig): the switches, the error limits and the host
// replacement map.
package com.sdk.net.client.core.config;

import java.util.HashMap;
import java.util.Map;

public class TncConfig {
    public boolean probeEnable;
    public boolean localEnable;
    public int reqErrCnt, reqErrApiCnt, reqErrIpCnt;
    public int reqToCnt, reqToApiCnt, reqToIpCnt;
    public Map<String, String> hostReplaceMap = new HashMap<>();

    @Override
    public String toString() {
        return "TncConfig{probe=" + probeEnable + ", local=" + localEnable + ", err=" + reqErrCnt + "/" + reqErrApiCnt
                + "/" + reqErrIpCnt + ", to=" + reqToCnt + "/" + reqToApiCnt + "/" + reqToIpCnt + ", hosts=" + hostReplaceMap + "}";
    }
}
