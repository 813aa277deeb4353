// Replaces the promise library's source: the side that completes a promise.
package tasks;

public class PromiseSource {

    public PromiseImpl promise = new PromiseImpl();

    public void setResult(Object result) {
        promise.setResult(result);
    }
}
