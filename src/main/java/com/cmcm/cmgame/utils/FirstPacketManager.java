package com.cmcm.cmgame.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.jalmelio.widget.utils.ZipUtils;
import app.gameactivity.GameActivity;
import app.webview.DownloadListener;
import app.webview.GameLauncher;
import cmgame.net.download.DownloadClient;

/**
 * A game's first packet: with the "first_packet_switch" config on, the game's first_packet.zip
 * (next to its page) is downloaded and unpacked into localDir before the page loads, and the
 * page's requests under baseUrl are answered from those files (fileMap: url to file).
 */
public class FirstPacketManager {
    public static Map<String, String> fileMap = new HashMap<>();
    public final GameActivity activity;
    public String baseUrl = "";
    public String localDir;
    public int missCount;
    public boolean interceptEnabled = true;
    public OnLoadFinishCallback loadFinishCallback;
    public boolean finished;

    public FirstPacketManager(GameActivity activity) {
        this.activity = activity;
    }

    public static File root(Context context) {
        return new File(context.getFilesDir(), "cmgame_first_packet");
    }

    /** As the game list opens: with the switch off, first packets kept from before are deleted. */
    public static void deleteIfDisabled(Context context) {
        if (!GameLauncher.getConfigValue("", "first_packet_switch", false, boolean.class)) {
            delete(root(context));
        }
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public boolean isEnabled() {
        return GameLauncher.getConfigValue("", "first_packet_switch", false, boolean.class);
    }

    /**
     * Fetches the packet of the page at url; callback.finish comes once, at the latest after 5 s.
     * Any other URL than an http(s) page (a javascript: call) finishes at once.
     */
    public void load(String url, OnLoadFinishCallback callback) {
        if (!url.startsWith("http")) {
            callback.finish(false);
            return;
        }
        finished = false;
        loadFinishCallback = callback;
        baseUrl = url.substring(0, url.lastIndexOf('/') + 1);
        localDir = new File(root(activity), String.valueOf(activity.gameId)).getPath();
        DownloadListener listener = new DownloadListener();
        listener.firstPacketManager = this;
        new DownloadClient().downloadFile(baseUrl + "first_packet.zip", localDir, "first_packet.zip", listener);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadFinishCallback == callback) {
                    finish(true);
                }
            }
        }, 5000);
    }

    /** Unpacks the downloaded packet into localDir and maps each file's url. */
    public void unpack(File zip) {
        try (ZipFile file = new ZipFile(zip)) {
            ZipUtils.UnZipFolder(zip.getPath(), localDir);
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                if (entry.isDirectory()) {
                    continue;
                }
                fileMap.put(baseUrl + entry.getName(), entry.getName());
            }
        } catch (Exception e) {
            interceptEnabled = false;
        }
        finish(false);
    }

    public synchronized void finish(boolean timeout) {
        if (!finished && loadFinishCallback != null) {
            finished = true;
            loadFinishCallback.finish(timeout);
        }
    }

    public interface OnLoadFinishCallback {
        void finish(boolean timeout);

        void onProgress(int progress);
    }
}
