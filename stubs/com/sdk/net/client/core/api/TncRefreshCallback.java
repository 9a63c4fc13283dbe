// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.api.TncRefreshCallback): told of config refreshes; nothing to implement.
package com.sdk.net.client.core.api;

public interface TncRefreshCallback {
}
