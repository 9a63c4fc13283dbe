// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.context.AppContext): the host app's description handed to the managers.
package com.sdk.net.client.core.context;

public interface AppContext {
}
