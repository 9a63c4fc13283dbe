// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.api.TncRefreshListener): asked by a strategy to refresh the config.
package com.sdk.net.client.core.api;

public interface TncRefreshListener {
    void onFocusChanged(boolean isFocus);
}
