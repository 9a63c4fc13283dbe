package lib.download.core.manager;

import android.content.Context;

import lib.download.core.AppContext;

/** Sets the download library up for an app: its context and its FileProvider authority. */
public class DownloadManager {

    public DownloadManager(Context context) {
        AppContext.context = context.getApplicationContext();
        AppContext.authority = context.getPackageName() + ".fileprovider";
    }
}
