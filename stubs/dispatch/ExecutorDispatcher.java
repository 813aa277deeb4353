// Replaces the coroutine library's dispatcher over an Executor.
package dispatch;

import java.util.concurrent.Executor;

/**
 * Runs each task on its executor and ignores the context.
 */
public class ExecutorDispatcher {

    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    public boolean isDispatchNeeded() {
        return true;
    }

    public void dispatch(Object context, Runnable task) {
        executor.execute(task);
    }
}
