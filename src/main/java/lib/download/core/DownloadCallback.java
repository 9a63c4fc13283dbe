package lib.download.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.jalmelio.downloader.FileEntity;

/**
 * How the download service reports one task (what its AIDL file declares), written as a plain
 * Binder interface for callers in the service's own process.
 */
public interface DownloadCallback extends IInterface {
    String DESCRIPTOR = "lib.download.core.DownloadCallback";

    void onStateChanged(FileEntity entity) throws RemoteException;

    void onStart() throws RemoteException;

    void onPending() throws RemoteException;

    void onProgress(long downloadSize, long totalSize) throws RemoteException;

    void onPause() throws RemoteException;

    void onStop() throws RemoteException;

    void onSuccess() throws RemoteException;

    void onFailed(String message) throws RemoteException;

    abstract class Stub extends Binder implements DownloadCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
