package net.api.response;

/**
 * Raw answer of one request: the HTTP code (or 10001 no connection, 10003 SSL error), the body.
 */
public class ApiResponse {
    public final int code;
    public final String body;
    public final String message;

    public ApiResponse(int code, String body, String message) {
        this.code = code;
        this.body = body;
        this.message = message;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
