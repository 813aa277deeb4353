/*
 * Checks the messenger connection jobs: kind 10 handles a bind result and kind 11 a request
 * timeout. A bound connection moves its waiting request into pendingRequests keyed by id and sends
 * it on the client's executor. A failed bind fails the waiting requests. State 2 is the bound
 * state, and state 3 follows once a timeout leaves nothing pending.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import messaging.MessengerClient;
import messaging.MessengerConnection;
import messaging.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessengerJobsTest {

    @Test
    public void boundConnectionSendsItsWaitingRequest() throws Exception {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        List<Integer> received = new ArrayList<>();
        // The service handler records each message's arg1, which carries the request id 5.
        Handler service = new Handler(Looper.getMainLooper(), message -> received.add(message.arg1));
        MessengerConnection connection = new MessengerConnection(new MessengerClient(executor));
        Request request = waiting(connection);
        new MultiTaskRunnable(10, new Messenger(service).getBinder(), connection).run();
        assertEquals(2, connection.state);
        // Waiting on an empty task on the single-thread executor makes sure the send queued before
        // it has run.
        executor.submit(() -> { }).get();
        assertSame(request, connection.pendingRequests.get(5));
        // Idling the main looper delivers the message to the service handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(5), received);
        executor.shutdownNow();

        // A null binder and a Binder without the messenger descriptor both fail the waiting
        // request, each with its own message.
        assertEquals("Null service connection", failedBinding(null));
        assertTrue(failedBinding(new Binder()).startsWith("Invalid interface descriptor"));
    }

    private String failedBinding(IBinder binder) {
        MessengerConnection connection = new MessengerConnection(new MessengerClient(null));
        Request request = waiting(connection);
        new MultiTaskRunnable(10, binder, connection).run();
        // A failed bind also empties the waiting list.
        assertTrue(connection.waiting.isEmpty());
        return request.promise.getException().getMessage();
    }

    private static Request waiting(MessengerConnection connection) {
        Request request = new Request(5, new Bundle());
        connection.waiting.add(request);
        return request;
    }

    @Test
    public void pendingRequestTimesOutAndTheIdleConnectionStops() {
        MessengerConnection connection = new MessengerConnection(new MessengerClient(null));
        connection.state = 2;
        Request answered = new Request(4, new Bundle());
        // Request 4 is not pending, so its timeout changes nothing and the state stays 2.
        new MultiTaskRunnable(11, answered, connection).run();
        assertNull(answered.promise.getException());
        assertEquals(2, connection.state);

        Request pending = new Request(5, new Bundle());
        connection.pendingRequests.put(5, pending);
        // Pending request 5 times out: it fails, leaves the map, and the now empty connection
        // moves to state 3.
        new MultiTaskRunnable(11, pending, connection).run();
        assertEquals("Timed out waiting for response", pending.promise.getException().getMessage());
        assertEquals(0, connection.pendingRequests.size());
        assertEquals(3, connection.state);
    }
}
