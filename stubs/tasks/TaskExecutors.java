// Replaces the promise library's shared executors.
package tasks;

public final class TaskExecutors {

    public static final ImmediateExecutor IMMEDIATE = new ImmediateExecutor();
}
