// Stand-in for Pangle's downloader task record (com.ss.android.socialbase.downloader.model.DownloadInfo):
// E() gives the task id.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    public int id;

    public int E() {
        return id;
    }
}
