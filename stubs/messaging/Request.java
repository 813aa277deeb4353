// Replaces the messenger IPC client's request: its id, its data and its outcome.
package messaging;

import android.os.Bundle;

import tasks.PromiseImpl;

public class Request {

    public int requestId;

    public Bundle data;

    public final PromiseImpl promise = new PromiseImpl();

    public Request(int requestId, Bundle data) {
        this.requestId = requestId;
        this.data = data;
    }

    public void failWith(RequestException failure) {
        promise.setException(failure);
    }
}
