package lib.download.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.jalmelio.downloader.FileEntity;

/**
 * The download service's binder interface (what its AIDL file declares), written as a plain Binder
 * interface: the service and its clients share one process, so calls go straight to the Stub.
 */
public interface IDownloadService extends IInterface {
    String DESCRIPTOR = "lib.download.core.IDownloadService";

    void download(FileEntity entity, DownloadCallback callback) throws RemoteException;

    String resume(String id, DownloadCallback callback) throws RemoteException;

    String pause(String id) throws RemoteException;

    String updateCallback(String id, DownloadCallback callback) throws RemoteException;

    FileEntity queryById(String itemId) throws RemoteException;

    String cancel(String itemId) throws RemoteException;

    void pauseAll() throws RemoteException;

    void resumeAll() throws RemoteException;

    abstract class Stub extends Binder implements IDownloadService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadService asInterface(IBinder binder) {
            return binder == null ? null : (IDownloadService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
