// Replaces the dynamic-loading wrapper that hands an object across a library boundary.
package dynamic;

public final class ObjectWrapper {

    final Object object;

    public ObjectWrapper(Object object) {
        this.object = object;
    }
}
