package lib.download.core.model;

/**
 * State of a download. DownloadService matches these by ordinal: 1 start, 2 pending, 3 progress,
 * 4 pause, 5 cancel, 6 success, 7 fail.
 */
public enum FileState {
    STATE_UNKNOW, STATE_START, STATE_PENDING, STATE_DOWNLOADING, STATE_PAUSE, STATE_CANCEL, STATE_SUCCESS, STATE_FAIL
}
