// Replaces the promise library's executor that runs each task at once on the calling thread.
package tasks;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
