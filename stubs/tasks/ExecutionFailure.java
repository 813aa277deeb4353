// Replaces the promise library's wrapper for the exception of a failed promise.
package tasks;

public class ExecutionFailure extends RuntimeException {

    public ExecutionFailure(Throwable cause) {
        super(cause);
    }
}
