// Replaces the promise library's SuccessListener.
package tasks;

public interface SuccessListener {

    void onSuccess(Object result);
}
