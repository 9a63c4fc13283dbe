package sdk.download;

import android.util.Log;

/**
 * Helpers of the download SDK; log writes its download log line.
 */
public class DownloadUtils {
    public static void log(String msg) {
        Log.d("download", msg);
    }
}
