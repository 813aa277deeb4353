// Replaces the promise library's CancelListener.
package tasks;

public interface CancelListener {

    void onCanceled();
}
