// Replaces the promise library's SuccessContinuation.
package tasks;

public interface SuccessContinuation {

    PromiseImpl then(Object result) throws Exception;
}
