/*
 * Checked exception that carries just a message; HttpException extends it.
 */
package app.download;

public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }
}
