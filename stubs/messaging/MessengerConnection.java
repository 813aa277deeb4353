// Replaces the messenger IPC client's connection to a service that answers through a Messenger.
package messaging;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;

import registry.Registry;

/**
 * On failure, every waiting and pending request fails with one exception and the connection stops;
 * stopIfIdle stops only a bound connection with no requests left.
 */
public class MessengerConnection {

    /** 1 connecting, 2 bound, 3 stopped. */
    public int state = 1;

    public Registry messenger;

    public MessengerClient client;

    public final Queue waiting = new ArrayDeque();

    /** Requests sent and not yet answered, by request id. */
    public final SparseArray pendingRequests = new SparseArray();

    public MessengerConnection(MessengerClient client) {
        this.client = client;
    }

    public synchronized void fail(int code, String reason) {
        Log.d("MessengerIpcClient", "Disconnected (" + code + "): " + reason);
        RequestException failure = new RequestException(reason, null);
        for (Object request : waiting) {
            ((Request) request).failWith(failure);
        }
        waiting.clear();
        for (int i = 0; i < pendingRequests.size(); i++) {
            ((Request) pendingRequests.valueAt(i)).failWith(failure);
        }
        pendingRequests.clear();
        stop();
    }

    public synchronized void stopIfIdle() {
        if (state == 2 && waiting.isEmpty() && pendingRequests.size() == 0) {
            stop();
        }
    }

    private void stop() {
        state = 3;
        messenger = null;
    }
}
