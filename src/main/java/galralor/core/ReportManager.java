/*
 * Process-wide singleton that consumes queued report events on the EventQueue worker thread. On
 * the first event it waits for a context, parses the config entries and shares them with
 * ValueCache. After that, each event is stamped with the session id, encoded by ValueCache and
 * routed by its type: to batch storage, to an immediate send, or to AES-GCM encryption followed by
 * a send. Sending goes through Sender's executor when the device is online; otherwise the data is
 * saved locally. A CLOSED state stops collection, and SAVE_ONLY forces local storage.
 */
package galralor.core;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.TextUtils;

import app.util.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import galralor.api.Reporter;
import galralor.api.callback.FlushCallback;
import galralor.api.callback.SendCallback;
import galralor.api.crypto.Crypto;
import galralor.api.crypto.KeyMaterial;
import galralor.api.model.CacheEntry;
import galralor.api.model.ReportEvent;
import galralor.api.model.ReportState;
import galralor.api.net.FileSendTask;
import galralor.api.net.SendTask;
import galralor.api.net.Sender;
import galralor.api.util.CacheMap;
import galralor.api.util.Logger;

public class ReportManager {
    public static ReportManager instance;
    public ReportState state;
    public final EventQueue<ReportEvent> queue;
    public Runnable checkTask;
    public Handler handler;
    /**
     * The worker polls this field in a loop, and volatile makes a write from another thread
     * visible there.
     */
    public volatile Context context;
    public boolean parsed;
    public CacheMap<String, CacheEntry> cache;
    /**
     * Optional config source. When it is null, ConfigParser falls back to its asset. It is closed
     * and cleared after the first parse.
     */
    public InputStream is;
    public String sessionId;
    public boolean refreshing;
    public long lastBatchTime;
    /**
     * batchCount and lastBatchTime drive the flush threshold in recordBatch. Both start at zero,
     * so the first batched record after creation always triggers a flush.
     */
    public int batchCount;
    public boolean batchEnabled = true;
    public String tableOne;
    public String tableTwo;
    /**
     * When true, every event gets an uptime2 stamp in seconds. Types 2 and 3 add the stamp
     * regardless of this flag.
     */
    public boolean addUptime = false;

    public ReportManager() {
        {
            // The session id is the millisecond time followed by six random digits, so a 13-digit
            // time gives a 19-character id. Sink adds it to every consumed event.
            String a = String.valueOf(System.currentTimeMillis());
            StringBuilder b = new StringBuilder();
            Random r = new Random();
            while (b.length() < 6) {
                b.append(r.nextInt(10));
            }
            this.sessionId = a + b.toString();
        }
        this.parsed = false;
        this.state = ReportState.OPEN;

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (handler != null && !refreshing) {
                        handler.postDelayed(checkTask, 20000L);
                    }
                } else if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                    ValueCache.getInstance();
                    Logger.log("DataParseHandler ,initJsonData fail");
                }
            }
        };

        this.checkTask = new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    return;
                }
                refreshing = true;
                refreshing = false;

            }
        };
        EventQueue.Builder<ReportEvent> builder = new EventQueue.Builder<>();
        // Sink runs on the queue's worker thread, so all event processing, parsing and encryption
        // happen off the caller's thread.
        builder.handler = new Sink();
        queue = new EventQueue<>(builder);
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }


    /**
     * 记录非紧急数据，等待批量上报
     */
    public void recordBatch(String tableName, byte[] data) {
        if (state == ReportState.CLOSED) {
            return; // 关闭状态
        }
        // Saving happens before the state and batching checks, so the record is stored locally in
        // every non-closed state.
        Utils.save(null, "batch", tableName, data);
        if (state != ReportState.OPEN || !batchEnabled) {
            // 非常规状态/ 不使用批量上报
            return;
        }
        long time = System.currentTimeMillis();
        // A flush runs when 50 records have been counted or more than 10 minutes have passed since
        // the last flush. Trace: after a flush the count is 1. Calls 2 to 50 raise it to 50. Call
        // 51 flushes, resets the count to 0 and then counts itself as 1.
        if (batchCount >= 50 || time - lastBatchTime > 10 * 60 * 1000) {// 超过50条或者超过10分钟
            flush(null);

            batchCount = 0;
            lastBatchTime = time;
        }
        batchCount++;

    }


    /**
     * 立即批量发送数据，异步回调结果
     *
     * @param callback 结果回调
     */
    public void flush(FlushCallback callback) {
        boolean ok = false;
        // Only the All scope checks connectivity. Any other scope leaves ok false, so nothing is
        // sent.
        switch (Reporter.scope) {
            case All:
                ok = Utils.isOnline(null);
                break;
            default:
                break;
        }
        if (ok) {
            Sender sender = Sender.getInstance();
            File file = Utils.getCacheFile(null, "batch");
            sender.executor.execute(new FileSendTask(sender, file, callback));
        } else {
            // When nothing is sent, the callback is still invoked right away.
            if (callback != null) {
                callback.onFlushed();
            }
        }
    }

    /**
     * 立即发送数据，离线或仅保存状态时保存到本地
     */
    public void reportUrgent(final String tableName, byte[] data) {
        if (state == ReportState.CLOSED) {
            return;
        }

        if (data == null) {
            return;
        }
        // With no connectivity or in SAVE_ONLY state, the data goes to local storage instead of
        // the network.
        if (Utils.isOnline(null) && state != ReportState.SAVE_ONLY) {
            Sender sender = Sender.getInstance();
            SendCallback callback = new SendCallback() {
                @Override
                public void onData(byte[] data) {
                    Utils.save(context, "urgent", tableName, data);
                }

                @Override
                public void onComplete() {
                }
            };
            sender.executor.execute(new Sender.UrgentSendTask(sender, data, callback));
        } else {
            // 网络断开或仅保存状态，保存到本地
            Utils.save(null, "urgent", tableName, data);

        }
    }

    private class Sink implements EventQueue.Consumer<ReportEvent> {
        @Override
        public void consume(ReportEvent event) {
            if (event == null) {
                return;
            }
            // 懒加载
            if (!parsed) {
                // 等待 context 就绪，最多约 4 秒
                if (context == null) {
                    int retries = 20;
                    while (context == null) {
                        try {
                            Thread.sleep(200L);
                        } catch (InterruptedException ie) {
                            Logger.log(ie);
                            retries = 0;
                        }
                        // The post-decrement compares the old value, so the loop sleeps up to 21
                        // times at 200 ms each, about 4.2 s. An interrupt sets retries to 0, so
                        // the next check exits.
                        if (retries-- <= 0) {
                            break;
                        }
                    }
                }
                if (context != null) {
                    // ConfigParser reads is when it is set and its asset otherwise. A null result
                    // leaves cache null, and that later disables the tableOne and tableTwo sends.
                    cache = new ConfigParser(context, is).entries;
                    InputStream stream = is;
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                        is = null;
                    }
                    ValueCache.getInstance().cache = cache;
                    Logger.log("DataParseHandler ,initJsonData fail");
                    parsed = true;
                } else {
                    Logger.log("GalraLorClient loadDat error, context is null");
                }
            }

            String tableName = event.tableName;
            ContentValues values = event.values;
            // The caller's ContentValues object is modified in place: sessionid and, when enabled,
            // uptime2 are added to it.
            if (values == null)
                values = new ContentValues();
            values.put("sessionid", sessionId);
            if (addUptime)
                values.put("uptime2", System.currentTimeMillis() / 1000);
            ValueCache cacher = ValueCache.getInstance();
            // Reporter.report produces type 1 or 4. A type that matches no case is dropped.
            switch (event.type) {
                case 1: // 普通通道
                    byte[] data = cacher.encodeByName(tableName, values);
                    recordBatch(tableName, data);
                    break;
                case 2:
                    if (!addUptime)
                        values.put("uptime2", System.currentTimeMillis() / 1000);
                    // This payload is encoded before "extra" is added below, so the tableOne
                    // payload lacks that field while the id-84 payload has it.
                    if (!TextUtils.isEmpty(tableOne) && cache != null) {
                        String tableOneName = tableOne;
                        byte[] io = cacher.encodeByName(tableOne, values);
                        reportUrgent(tableOneName, io);
                    }
                    values.put("extra", "0");
                    byte[] egret = cacher.encodeById(84, values);
                    reportUrgent("84", egret);
                    break;
                case 3: // 关闭后不再采集表二的更新
                    if (!addUptime)
                        values.put("uptime2", System.currentTimeMillis() / 1000);
                    // uptime2 is stamped first, but when Reporter.enabled is false nothing of type
                    // 3 is sent.
                    if (!Reporter.enabled) break;
                    if (!TextUtils.isEmpty(tableTwo) && cache != null) {
                        String tableTwoName = tableTwo;
                        byte[] wind = cacher.encodeByName(tableTwo, values);
                        reportUrgent(tableTwoName, wind);
                    }
                    values.put("extra", "0");
                    byte[] tothismoon = cacher.encodeById(83, values);
                    reportUrgent("83", tothismoon);
                    break;
                case 4:// 紧急通道
                    byte[] encrypted = cacher.encodeByName(tableName, values);
                    reportUrgent(tableName, encrypted);
                    break;
                case 5:// 加密通道
                    byte[] enc_batch = cacher.encodeByName(tableName, values);
                    // The state is checked after encoding, and a CLOSED state drops the event
                    // before any key or cipher work.
                    if (state == ReportState.CLOSED) {
                        break;
                    }
                    byte[] encryptedData = null;
                    try {
                        Crypto crypto = Crypto.Holder.instance;
                        // An initialisation error stored in Crypto is rethrown, so the catch below
                        // logs it and nothing is sent.
                        if (crypto.error != null) {
                            throw crypto.error;
                        }
                        KeyMaterial keyMaterial = crypto.keySource.get();
                        SecretKey key = keyMaterial.key;
                        byte[] keyData = keyMaterial.keyData;
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        // A fresh random 12-byte IV is drawn for each event, since GCM needs a
                        // unique IV for each use of a key.
                        byte[] iv = new byte[12];
                        crypto.random.nextBytes(iv);
                        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
                        byte[] cipherText = cipher.doFinal(enc_batch);
                        // 8字节头部 + 密钥数据 + IV + 密文
                        int length = keyMaterial.keyData.length + 12 + cipherText.length;
                        byte[] out = new byte[length + 8];
                        out[0] = 1;
                        out[1] = 1;
                        // Sizes are stored little-endian in two bytes, so only the low 16 bits
                        // survive. A key length of 256 writes 0x00, 0x01, and a length of 384
                        // writes 0x80, 0x01 at bytes 6 and 7. Byte 4 holds the IV length, and byte
                        // 5 holds 16, the byte size of the 128-bit tag.
                        out[2] = (byte) (keyData.length & 0xff);
                        out[3] = (byte) (keyData.length >> 8 & 0xff);
                        out[4] = (byte) 12;
                        out[5] = 16;
                        out[6] = (byte) (length & 0xff);
                        out[7] = (byte) (length >> 8 & 0xff);
                        // After the header come the key data, then the IV, then the ciphertext
                        // with its tag, each copied at the offset right after the previous part.
                        System.arraycopy(keyData, 0, out, 8, keyData.length);
                        System.arraycopy(iv, 0, out, keyData.length + 8, 12);
                        System.arraycopy(cipherText, 0, out, keyData.length + 8 + 12, cipherText.length);
                        encryptedData = out;
                    } catch (Exception ex) {
                        Logger.log("reportEncryptData:加密数据失败，tableName：" + tableName + "errorMsg:" + ex.getMessage());
                        Logger.log(ex);
                    }
                    if (encryptedData != null) {
                        // When offline or in SAVE_ONLY state, the encrypted blob is stored
                        // locally. Otherwise EncryptCallback saves whatever the send task hands
                        // back.
                        if (!Utils.isOnline(context) || state == ReportState.SAVE_ONLY) {
                            Utils.save(context, "encrypt", tableName, encryptedData);
                        } else {
                            Sender sender = Sender.getInstance();
                            EncryptCallback callback = new EncryptCallback(ReportManager.this, tableName);
                            sender.executor.execute(new SendTask(sender, encryptedData, callback));

                        }
                    }
                    break;
                case 6:
                    // Types 6 and 7 are batched under the event's table name even though they are
                    // encoded by a fixed id. Type 8 sends its id-encoded data at once.
                    byte[] data85 = cacher.encodeById(85, values);
                    recordBatch(tableName, data85);
                    break;
                case 7:
                    byte[] data86 = cacher.encodeById(86, values);
                    recordBatch(tableName, data86);
                    break;
                case 8:
                    byte[] data87 = cacher.encodeById(87, values);
                    reportUrgent(tableName, data87);
                    break;
            }
        }
    }


}
