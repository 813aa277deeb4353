// Replaces the dynamic-loading unwrapper.
package dynamic;

public final class ObjectUnwrapper {

    public static Object unwrap(ObjectWrapper wrapper) {
        return wrapper.object;
    }
}
