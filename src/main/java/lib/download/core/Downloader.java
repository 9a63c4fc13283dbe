package lib.download.core;

/** Fetches one task's file; run again to resume it. */
public interface Downloader {
    void download();
}
