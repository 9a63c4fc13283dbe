// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.api.TncManager).
package com.sdk.net.client.core.api;

import com.sdk.net.client.core.context.AppContext;
import com.sdk.net.client.core.model.TncRequest;
import com.sdk.net.client.core.model.TncResponse;

public interface TncManager {
    TncManager initialize(AppContext context);

    String replaceHost(String url);

    void onResponse(TncRequest request, TncResponse response);

    void onError(TncRequest request, Throwable exception);
}
