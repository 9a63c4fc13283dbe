package app.webview;

import com.cmcm.cmgame.utils.FirstPacketManager;

import java.io.File;

import cmgame.net.download.DownloadClient;

/**
 * The download of a game's first packet: a finished file is unpacked, a failure lets the page
 * load from the network.
 */
public class DownloadListener implements DownloadClient.DownloadCallback {
    public FirstPacketManager firstPacketManager;

    public void onFinish(File file, long total, String downloadTime, String writeTime) {
        firstPacketManager.unpack(file);
    }

    public void onError(Exception error, long done, String message) {
        firstPacketManager.interceptEnabled = false;
        firstPacketManager.finish(false);
    }
}
