package galralor.api.net;

import java.io.File;
import java.nio.file.Files;

import galralor.api.callback.FlushCallback;
import galralor.api.util.Logger;

/**
 * Sends the batch cache file on the batch channel; the records the server took are removed from it.
 */
public class FileSendTask implements Runnable {
    public final Sender sender;
    public final File file;
    public final FlushCallback callback;

    public FileSendTask(Sender sender, File file, FlushCallback callback) {
        this.sender = sender;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (file != null && file.length() > 0) {
                byte[] data;
                synchronized (app.util.Utils.class) {
                    data = Files.readAllBytes(file.toPath());
                }
                if (sender.post("batch", data)) {
                    synchronized (app.util.Utils.class) {
                        // records saved while sending stay for the next flush
                        byte[] now = Files.readAllBytes(file.toPath());
                        Files.write(file.toPath(), java.util.Arrays.copyOfRange(now, data.length, now.length));
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        if (callback != null) {
            callback.onFlushed();
        }
    }
}
