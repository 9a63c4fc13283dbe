// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.model.TncResponse): a response's status code and headers.
package com.sdk.net.client.core.model;

import java.util.Map;

public class TncResponse {
    public int code;
    public Map<String, String> headers;
}
