// Replaces the coroutine library's exception handling for a context.
package exceptions;

public final class ExceptionHandlers {

    /** A context holds no handler of its own here, so the current thread's uncaught-exception handler gets it. */
    public static void handle(Object context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
