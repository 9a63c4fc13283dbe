package lib.download.core.model;

import com.jalmelio.downloader.FileEntity;

import lib.download.core.DownloadCallback;
import lib.download.core.Downloader;

/** One queued download: what to fetch, whom to tell, and the worker fetching it once started. */
public class DownloadTask {
    public FileEntity entity;
    public DownloadCallback callback;
    public Downloader downloader;
}
