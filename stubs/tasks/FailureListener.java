// Replaces the promise library's FailureListener.
package tasks;

public interface FailureListener {

    void onFailure(Exception exception);
}
