/*
 * Key scope whose lookup ignores the given value and returns a new NodeImpl each time.
 */
package android.app;

final class BucketImpl implements KeyScope {
    @Override
    public final Node getValueVisitor(Value value) {
        return new NodeImpl();
    }
}
