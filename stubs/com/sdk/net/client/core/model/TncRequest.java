// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.model.TncRequest): a request's url and the ip it went to.
package com.sdk.net.client.core.model;

public class TncRequest {
    public String url;
    public String ip;
}
