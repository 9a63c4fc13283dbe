/*
 * Immutable pair of a source URL and the destination file path for one download.
 */
package com.jalmelio.widget.utils.downloader;

public class DownloadRequest {

    public final String url;
    public final String filePath;

    public DownloadRequest(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }
}
