package registry;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves in two roles: the download registry (from download id to DownloadTask), and a messenger
 * to a bound service.
 */
public final class Registry {

    public static volatile Registry instance;

    public Map entries;

    private Messenger messenger;

    /**
     * The int is ignored; this form sets up only the download map and no messenger.
     */
    public Registry(int unused) {
        this.entries = new ConcurrentHashMap();
    }

    public Registry(IBinder binder) throws RemoteException {
        String descriptor = binder.getInterfaceDescriptor();
        // Only a binder for android.os.IMessenger is wrapped; any other descriptor fails here.
        if (!"android.os.IMessenger".equals(descriptor)) {
            throw new RemoteException("Invalid interface descriptor: " + descriptor);
        }
        this.messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        // Only the binder constructor sets the messenger.
        this.messenger.send(message);
    }
}
