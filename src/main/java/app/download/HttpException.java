/*
 * Download failure for a non-success HTTP reply, keeping the status code and reason phrase as
 * public fields.
 */
package app.download;

public class HttpException extends DownloadException {
    public final int code;
    public final String message;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
