package com.jalmelio.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.download.core.DownloadCallback;
import lib.download.core.IDownloadService;
import stubserver.Await;
import stubserver.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    DownloadService service;
    IDownloadService binder;
    File folder;
    List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        service = Robolectric.buildService(DownloadService.class).create().get();
        binder = IDownloadService.Stub.asInterface(service.onBind(new Intent()));
        folder = RuntimeEnvironment.getApplication().getExternalFilesDir("download");
    }

    FileEntity entity(String id, String url) {
        FileEntity entity = new FileEntity();
        entity.itemId = id;
        entity.url = url;
        entity.fileName = id;
        entity.extension = "mp4";
        entity.targetFolder = folder.getAbsolutePath();
        return entity;
    }

    DownloadCallback recorder() {
        return new DownloadCallback.Stub() {
            public void onStateChanged(FileEntity entity) { }
            public void onStart() { events.add("start"); }
            public void onPending() { events.add("pending"); }
            public void onProgress(long done, long total) { if (!events.contains("progress")) events.add("progress"); }
            public void onPause() { events.add("pause"); }
            public void onStop() { events.add("stop"); }
            public void onSuccess() { events.add("success"); }
            public void onFailed(String message) { events.add("failed:" + message); }
        };
    }

    void waitFor(String event) {
        Await.until(event, () -> events.stream().anyMatch(e -> e.startsWith(event)));
    }

    @Test
    public void downloadsAVideoIntoTheTargetFolder() throws Exception {
        String url = Files.video("d001", 2).get("url").getAsString();
        long size = Files.video("d001", 2).get("size").getAsLong();
        binder.download(entity("d001", url), recorder());
        waitFor("success");

        assertEquals(Arrays.asList("start", "progress", "success"), events);
        assertEquals(size, new File(folder, "d001.mp4").length());
        assertFalse(new File(folder, "d001.tmp").exists());
        // a finished task leaves the queue, and its record goes with it
        assertNull(binder.queryById("d001"));
    }

    @Test
    public void aTaskAlreadyDownloadingIsNotStartedTwice() throws Exception {
        String url = Files.video("d002", 8).get("url").getAsString();
        binder.download(entity("d002", url), recorder());
        binder.download(entity("d002", url), recorder());
        assertTrue(events.contains("failed:下载失败，任务已经在下载中"));
        waitFor("success");
    }

    @Test
    public void aMissingFileFailsAndLeavesNothingBehind() throws Exception {
        binder.download(entity("d003", Files.BASE + "video/nothing.mp4"), recorder());
        waitFor("failed");

        assertEquals(Arrays.asList("start", "failed:下载失败"), events);
        assertFalse(new File(folder, "d003.tmp").exists());
        assertNull(binder.queryById("d003"));
    }
}
