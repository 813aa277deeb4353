/*
 * Checks the worker that a LimitedDispatcher with parallelism 1 hands to its executor. The
 * executor only records runnables, so the test runs them by hand. This shows how many tasks one
 * worker run takes, and when the worker gives the thread back by resubmitting.
 */
package app.task;

import static org.junit.Assert.*;

import coroutine.EmptyContext;
import dispatch.ExecutorDispatcher;
import dispatch.LimitedDispatcher;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatcherJobTest {

    @Test
    public void workerRunsQueuedTasksInOrderAndHandsBackTheThread() {
        List<Runnable> executor = new ArrayList<>();
        LimitedDispatcher limited = new LimitedDispatcher(new ExecutorDispatcher(executor::add), 1);
        List<Object> ran = new ArrayList<>();
        RuntimeException failure = new RuntimeException("task 5");
        for (int i = 0; i < 20; i++) {
            int task = i;
            limited.dispatch(EmptyContext.INSTANCE, () -> {
                if (task == 5) {
                    throw failure;
                }
                ran.add(task);
            });
        }
        // Twenty dispatches under a limit of 1 start only one worker.
        assertEquals(1, executor.size());
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        // Task 5's exception goes to the thread's uncaught handler, which records it in order. The
        // old handler is restored afterwards.
        thread.setUncaughtExceptionHandler((t, e) -> ran.add(e));
        try {
            executor.get(0).run();
            // One worker run handles 16 tasks, 0 to 15, with task 5's failure recorded in its
            // place. It then resubmits itself, so the executor holds a second worker.
            assertEquals(2, executor.size());
            assertEquals(16, ran.size());
            executor.get(1).run();
        } finally {
            thread.setUncaughtExceptionHandler(handler);
        }
        List<Object> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            expected.add(i == 5 ? failure : i);
        }
        // The second worker finishes tasks 16 to 19 in dispatch order. It does not resubmit once
        // the queue is empty, so the executor still holds 2.
        assertEquals(expected, ran);
        assertEquals(2, executor.size());
    }
}
