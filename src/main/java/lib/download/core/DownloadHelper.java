package lib.download.core;

import com.jalmelio.downloader.FileEntity;

import lib.download.core.model.FileState;

/** Client-side helpers; context and authority are AppContext's. */
public class DownloadHelper extends AppContext {

    /** Marks the entity downloading again and runs its downloader on a new thread. */
    public void resumeDownload(FileEntity entity, Downloader downloader) {
        entity.fileState = FileState.STATE_DOWNLOADING;
        new Thread(new DownloadRunner(downloader)).start();
    }
}
