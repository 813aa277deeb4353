package threading;

import app.task.MultiTaskRunnable;

import java.util.concurrent.ThreadFactory;

/** Makes threads whose tasks run at background priority. */
public final class BackgroundThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        // Kind 1 runs the task at priority 10, the background level.
        return new Thread(new MultiTaskRunnable(1, this, runnable));
    }
}
