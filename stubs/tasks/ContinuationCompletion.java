// Replaces the promise library's continuation entry: completes resultPromise from what the continuation gives.
package tasks;

/**
 * Passes a success, failure or cancel unchanged to resultPromise; the continuation is held but not
 * run by this class.
 */
public class ContinuationCompletion implements SuccessListener, FailureListener, CancelListener {

    public Continuation continuation;

    public PromiseImpl resultPromise;

    public ContinuationCompletion(Continuation continuation, PromiseImpl resultPromise) {
        this.continuation = continuation;
        this.resultPromise = resultPromise;
    }

    @Override
    public void onSuccess(Object result) {
        resultPromise.setResult(result);
    }

    @Override
    public void onFailure(Exception exception) {
        resultPromise.setException(exception);
    }

    @Override
    public void onCanceled() {
        resultPromise.cancel();
    }
}
