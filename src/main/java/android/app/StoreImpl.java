package android.app;

/**
 * Value scope that returns a new BucketImpl for any key and discards every value passed to
 * pushValue.
 */
final class StoreImpl implements ValueScope {
    @Override
    public final KeyScope getKeyScope(String key) {
        return new BucketImpl();
    }

    @Override
    public final void pushValue(Value value) {
    }
}
