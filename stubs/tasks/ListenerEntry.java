// Replaces the promise library's queued listener: delivers a complete promise to one listener or continuation.
package tasks;

import app.task.MultiTaskRunnable;

import java.util.concurrent.Executor;

/**
 * Binds one listener to the kind of outcome it gets and the executor it runs on; the continuation
 * entry forwards its own outcome to result.
 */
public class ListenerEntry implements SuccessListener, FailureListener, CancelListener {

    public Object handle;

    public Object listener;

    private final Executor executor;

    /** The MultiTaskRunnable kind that delivers to this entry, or 0 for a cancel listener. */
    private final int kind;

    private final PromiseImpl result;

    public ListenerEntry(Executor executor, SuccessListener listener) {
        this(executor, 20, new Object(), listener, null);
    }

    public ListenerEntry(Executor executor, FailureListener listener) {
        this(executor, 19, new Object(), listener, null);
    }

    public ListenerEntry(Executor executor, CancelListener listener) {
        this(executor, 0, new Object(), listener, null);
    }

    public ListenerEntry(Executor executor, CompleteListener listener) {
        this(executor, 18, new Object(), listener, null);
    }

    public ListenerEntry(Executor executor, SuccessContinuation continuation, PromiseImpl result) {
        this(executor, 21, continuation, null, result);
    }

    private ListenerEntry(Executor executor, int kind, Object handle, Object listener, PromiseImpl result) {
        this.executor = executor;
        this.kind = kind;
        this.handle = handle;
        this.listener = listener;
        this.result = result;
    }

    void deliver(PromiseImpl promise) {
        boolean failed = promise.getException() != null;
        boolean wanted;
        // Kind 0 fires only on cancel, 19 only on failure, 20 only on success that was not
        // canceled; 18, 21 and any other kind fire every time.
        switch (kind) {
            case 0:
                wanted = promise.canceled;
                break;
            case 19:
                wanted = failed;
                break;
            case 20:
                wanted = !failed && !promise.canceled;
                break;
            default:
                wanted = true;
        }
        if (wanted) {
            executor.execute(kind == 0 ? this::notifyCanceled : new MultiTaskRunnable(kind, this, promise));
        }
    }

    private void notifyCanceled() {
        synchronized (handle) {
            CancelListener listener = (CancelListener) this.listener;
            if (listener != null) {
                listener.onCanceled();
            }
        }
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception exception) {
        result.setException(exception);
    }

    @Override
    public void onCanceled() {
        result.cancel();
    }
}
