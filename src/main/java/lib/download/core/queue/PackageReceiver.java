package lib.download.core.queue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lib.common.base.util.DownloadUtils;

/** Hears package installs and connectivity changes while the download service runs, and logs them. */
public class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadUtils.d("PackageReceiver " + intent.getAction() + " " + intent.getDataString());
    }
}
