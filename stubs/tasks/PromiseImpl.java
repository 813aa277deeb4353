// Replaces the promise library's promise: completed once, with a result, an exception or a cancellation.
package tasks;

import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * Later completions are dropped under the lock, and listeners are flushed outside it; completing
 * and adding a listener both drain the queue, so a listener added after completion is delivered at
 * once, and getResult throws for a cancel or failure.
 */
public class PromiseImpl extends Promise {

    public final Queue listenerQueue = new ConcurrentLinkedQueue();

    public volatile boolean canceled;

    private volatile boolean complete;

    private Object result;

    private Exception exception;

    public void setResult(Object result) {
        complete(result, null, false);
    }

    public void setException(Exception exception) {
        complete(null, exception, false);
    }

    public void cancel() {
        complete(null, null, true);
    }

    private void complete(Object result, Exception exception, boolean canceled) {
        synchronized (this) {
            if (complete) {
                return;
            }
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            complete = true;
        }
        flushListeners();
    }

    /** Delivers this promise to every queued entry once it is complete. */
    public void flushListeners() {
        if (!complete) {
            return;
        }
        ListenerEntry entry;
        while ((entry = (ListenerEntry) listenerQueue.poll()) != null) {
            entry.deliver(this);
        }
    }

    @Override
    public synchronized Object getResult() {
        if (canceled) {
            throw new CancellationException("The promise was canceled.");
        }
        if (exception != null) {
            throw new ExecutionFailure(exception);
        }
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public Promise addSuccessListener(Executor executor, SuccessListener listener) {
        listenerQueue.add(new ListenerEntry(executor, listener));
        flushListeners();
        return this;
    }

    @Override
    public Promise addFailureListener(Executor executor, FailureListener listener) {
        listenerQueue.add(new ListenerEntry(executor, listener));
        flushListeners();
        return this;
    }
}
