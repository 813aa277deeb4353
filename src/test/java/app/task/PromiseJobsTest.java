/*
 * Checks the promise jobs: kinds 16 and 17 complete a continuation from a source promise, kind 22
 * runs a callable into a promise, and listener entries fire on flushListeners. The helpers make
 * promises that are already settled. The IMMEDIATE executor runs listeners on the calling thread,
 * so results can be read right after each run.
 */
package app.task;

import static org.junit.Assert.*;
import static tasks.TaskExecutors.IMMEDIATE;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tasks.CancelListener;
import tasks.CompleteListener;
import tasks.Continuation;
import tasks.ContinuationCompletion;
import tasks.ListenerEntry;
import tasks.PromiseImpl;

@RunWith(RobolectricTestRunner.class)
public class PromiseJobsTest {

    private final Exception boom = new Exception("boom");

    private static PromiseImpl succeeded(Object result) {
        PromiseImpl promise = new PromiseImpl();
        promise.setResult(result);
        return promise;
    }

    private PromiseImpl failed() {
        PromiseImpl promise = new PromiseImpl();
        promise.setException(boom);
        return promise;
    }

    @Test
    public void continuationGivesItsValue() {
        // Kind 16 maps a success of 2 to 20. A failure passes the same exception through, and a
        // canceled source cancels the result.
        assertEquals(20, continued(16, p -> (Integer) p.getResult() * 10, succeeded(2)).getResult());
        assertSame(boom, continued(16, p -> p.getResult(), failed()).getException());
        PromiseImpl canceled = new PromiseImpl();
        canceled.cancel();
        assertTrue(continued(16, p -> p.getResult(), canceled).canceled);
    }

    @Test
    public void continuationFollowsThePromiseItReturns() {
        PromiseImpl later = new PromiseImpl();
        // Kind 17 follows the returned promise. The result stays empty until later completes, then
        // takes its value.
        PromiseImpl result = continued(17, p -> later, succeeded(1));
        assertNull(result.getResult());
        later.setResult("later");
        assertEquals("later", result.getResult());
        // A continuation that returns null makes the result fail with a NullPointerException.
        assertTrue(continued(17, p -> null, succeeded(1)).getException() instanceof NullPointerException);
    }

    private static PromiseImpl continued(int kind, Continuation continuation, PromiseImpl source) {
        ContinuationCompletion completion = new ContinuationCompletion(continuation, new PromiseImpl());
        new MultiTaskRunnable(kind, completion, source).run();
        return completion.resultPromise;
    }

    @Test
    public void listenersHearOnlyTheirOutcome() {
        // Success and failure listeners fire only for their own outcome, and in the order they
        // were added, ahead of the complete listener.
        assertEquals(List.of("success 1", "complete"), heard(succeeded(1)));
        assertEquals(List.of("failure boom", "complete"), heard(failed()));
        PromiseImpl canceled = new PromiseImpl();
        // A pending promise fires nothing on flush. Cancel alone then triggers the complete
        // listener and then the cancel listener.
        List<String> heard = heard(canceled);
        assertTrue(heard.isEmpty());
        canceled.cancel();
        assertEquals(List.of("complete", "canceled"), heard);
    }

    private static List<String> heard(PromiseImpl promise) {
        List<String> heard = new ArrayList<>();
        promise.addSuccessListener(IMMEDIATE, result -> heard.add("success " + result));
        promise.addFailureListener(IMMEDIATE, e -> heard.add("failure " + e.getMessage()));
        promise.listenerQueue.add(new ListenerEntry(IMMEDIATE, (CompleteListener) p -> heard.add("complete")));
        promise.listenerQueue.add(new ListenerEntry(IMMEDIATE, (CancelListener) () -> heard.add("canceled")));
        promise.flushListeners();
        return heard;
    }

    @Test
    public void successContinuationIsFollowed() {
        PromiseImpl next = new PromiseImpl();
        PromiseImpl result = successContinued(succeeded(1), next);
        next.setResult("next");
        assertEquals("next", result.getResult());
        assertSame(boom, successContinued(failed(), next).getException());
    }

    private static PromiseImpl successContinued(PromiseImpl source, PromiseImpl next) {
        PromiseImpl result = new PromiseImpl();
        // This entry holds a success continuation and a result promise. On success the result
        // follows next, while a failure reaches the result directly.
        source.listenerQueue.add(new ListenerEntry(IMMEDIATE, value -> next, result));
        source.flushListeners();
        return result;
    }

    @Test
    public void callableRunsIntoAPromise() {
        PromiseImpl promise = new PromiseImpl();
        // Kind 22 stores the callable's value, or the exception it throws, in the promise.
        new MultiTaskRunnable(22, (Callable) () -> "value", promise).run();
        assertEquals("value", promise.getResult());
        promise = new PromiseImpl();
        new MultiTaskRunnable(22, (Callable) () -> { throw boom; }, promise).run();
        assertSame(boom, promise.getException());
    }
}
