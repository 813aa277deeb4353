// Replaces the promise library's Continuation.
package tasks;

public interface Continuation {

    Object apply(Promise promise) throws Exception;
}
