package galralor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.util.Utils;
import app.webview.AppContext;
import galralor.api.Reporter;
import stubserver.Await;
import stubserver.GameServer;

/** The report queue's batch channel against the stand-in report server. */
@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    File batch;

    @Before
    public void setUp() {
        ReportManager.instance = null;
        AppContext.init();
        batch = Utils.getCacheFile(null, "batch");
    }

    @Test
    public void eventIsSentInABatch() throws Exception {
        ContentValues values = new ContentValues();
        values.put("game_name", "2048");
        Reporter.report("cmgamesdk_test", values, false);
        // kept in the batch file, then sent (the first record flushes) and taken out of it
        Await.until("the batch sent", () -> batch.exists() && batch.length() == 0);
    }

    @Test
    public void offlineFlushKeepsTheBatch() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        Utils.save(null, "batch", "cmgamesdk_test", new byte[]{1, 2, 3});
        CountDownLatch flushed = new CountDownLatch(1);
        ReportManager.getInstance().flush(flushed::countDown);
        assertEquals(0, flushed.getCount());
        assertTrue(batch.length() > 0);

        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        CountDownLatch sent = new CountDownLatch(1);
        ReportManager.getInstance().flush(sent::countDown);
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        assertEquals(0, batch.length());
    }

    @Test
    public void closedStateDropsEvents() throws Exception {
        ReportManager.getInstance().state = galralor.api.model.ReportState.CLOSED;
        Reporter.report("cmgamesdk_test", new ContentValues(), false);
        // open again before the queue's worker starts (3 s): an event queued while closed would be sent
        ReportManager.getInstance().state = galralor.api.model.ReportState.OPEN;
        int sent = serverReports().getOrDefault("/galralor/batch", 0);
        Thread.sleep(3500);
        assertEquals(sent, (int) serverReports().getOrDefault("/galralor/batch", 0));
    }

    /** What the stand-in server counted: it runs outside Robolectric's sandbox, in the system class loader. */
    @SuppressWarnings("unchecked")
    static Map<String, Integer> serverReports() throws Exception {
        return (Map<String, Integer>) ClassLoader.getSystemClassLoader().loadClass(GameServer.class.getName())
                .getField("reports").get(null);
    }
}
