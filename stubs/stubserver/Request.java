// Part of the stand-in for the app's servers (see StubServer): one request as a Route sees it.
package stubserver;

import java.net.URLDecoder;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    public String method;
    public String host;
    public String path;
    /** Query fields, then the fields of a form-encoded body. */
    public Map<String, String> params = new LinkedHashMap<>();
    /** The raw request body (e.g. the JSON the game server is posted). */
    public String body = "";

    public Request(String method, String host, String path, String query, String form) throws UnsupportedEncodingException {
        this.method = method;
        this.host = host;
        this.path = path;
        parse(query);
        parse(form);
    }

    public String get(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(get(name, "" + fallback).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The string the route table matches: host + path, plus "?do=" + the do field when there is one. */
    public String key() {
        return host + path + (params.containsKey("do") ? "?do=" + params.get("do") : "");
    }

    private void parse(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }
}
