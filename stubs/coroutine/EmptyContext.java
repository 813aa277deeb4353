// Replaces the coroutine library's empty context, which holds no element.
package coroutine;

public final class EmptyContext {

    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }
}
