// Replaces the messenger IPC client's connection work; kind 1, the only one used, sends the waiting requests.
package messaging;

import android.os.Message;
import android.os.RemoteException;

import app.task.MultiTaskRunnable;

import java.util.concurrent.TimeUnit;

/**
 * Ignores kind; while bound, it moves each waiting request to pending, schedules its 30-second
 * timeout task and sends it under its id.
 */
public class ConnectionTask implements Runnable {

    public final MessengerConnection connection;

    public ConnectionTask(MessengerConnection connection, int kind) {
        this.connection = connection;
    }

    @Override
    public void run() {
        MessengerConnection connection = this.connection;
        synchronized (connection) {
            Request request;
            while (connection.state == 2 && (request = (Request) connection.waiting.poll()) != null) {
                connection.pendingRequests.put(request.requestId, request);
                connection.client.executor.schedule(new MultiTaskRunnable(11, request, connection), 30, TimeUnit.SECONDS);
                Message message = Message.obtain();
                message.arg1 = request.requestId;
                message.setData(request.data);
                try {
                    connection.messenger.send(message);
                } catch (RemoteException e) {
                    connection.fail(2, e.getMessage());
                }
            }
        }
    }
}
