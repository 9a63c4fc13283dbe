/*
 * Checked exception that carries a message describing why a download step failed.
 */
package com.jalmelio.widget.utils.downloader;

public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }
}
