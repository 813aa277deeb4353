// Replaces the coroutine library's limited dispatcher: at most parallelism workers at once on its dispatcher.
package dispatch;

import app.task.MultiTaskRunnable;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Queues each task and claims a worker on the wrapped dispatcher only while fewer than parallelism
 * run; a worker whose queue drains releases its count, re-claiming it if a task arrived meanwhile.
 */
public class LimitedDispatcher {

    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS =
            AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");

    public final ExecutorDispatcher dispatcher;

    private final int parallelism;

    private volatile int runningWorkers;

    private final Queue queue = new ConcurrentLinkedQueue();

    public LimitedDispatcher(ExecutorDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        // Parallelism is not checked here, unlike the coroutine library, which rejects values
        // below one.
        this.parallelism = parallelism;
    }

    public void dispatch(Object context, Runnable task) {
        queue.add(task);
        if (tryAllocateWorker()) {
            Runnable next = nextTask();
            if (next != null) {
                dispatcher.dispatch(this, new MultiTaskRunnable(next, this, 27));
            }
        }
    }

    /** The next queued task; null when the queue is empty, after the worker is released. */
    public Runnable nextTask() {
        while (true) {
            Runnable task = (Runnable) queue.poll();
            if (task != null) {
                return task;
            }
            RUNNING_WORKERS.decrementAndGet(this);
            if (queue.isEmpty() || !tryAllocateWorker()) {
                return null;
            }
        }
    }

    private boolean tryAllocateWorker() {
        while (true) {
            int workers = runningWorkers;
            if (workers >= parallelism) {
                return false;
            }
            if (RUNNING_WORKERS.compareAndSet(this, workers, workers + 1)) {
                return true;
            }
        }
    }
}
