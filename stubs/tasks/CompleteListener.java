// Replaces the promise library's CompleteListener.
package tasks;

public interface CompleteListener {

    void onComplete(Promise promise);
}
