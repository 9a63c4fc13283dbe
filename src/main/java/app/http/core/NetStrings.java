package app.http.core;

import com.jalmelio.mxwallpaper.R;

/**
 * Messages for load errors, by HTTP or internal code.
 */
public final class NetStrings {
    public static final int http_err_comm = R.string.http_err_comm;
    public static final int http_err_req_timeout = R.string.http_err_req_timeout;
    public static final int http_err_server = R.string.http_err_server;
    public static final int http_no_net = R.string.http_no_net;
    public static final int http_err_connection = R.string.http_err_connection;
    public static final int http_err_json_parse = R.string.http_err_json_parse;
    public static final int http_err_ssl_handle = R.string.http_err_ssl_handle;
    public static final int http_no_data = R.string.http_no_data;
    public static final int http_err_unknown = R.string.http_err_unknown;
    public static final int http_code_format = R.string.http_code_format;
}
