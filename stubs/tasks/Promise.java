// Replaces the promise library's promise: a result that is complete later.
package tasks;

import java.util.concurrent.Executor;

public abstract class Promise {

    public abstract Object getResult();

    public abstract Exception getException();

    public abstract Promise addSuccessListener(Executor executor, SuccessListener listener);

    public abstract Promise addFailureListener(Executor executor, FailureListener listener);
}
