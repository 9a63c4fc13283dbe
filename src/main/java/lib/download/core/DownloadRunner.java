package lib.download.core;

/** Runs a downloader on the thread it is given to. */
public class DownloadRunner implements Runnable {
    public final Downloader downloader;

    public DownloadRunner(Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        downloader.download();
    }
}
