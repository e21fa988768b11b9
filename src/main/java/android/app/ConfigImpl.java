package android.app;

/**
 * Supplies the visitors used when evaluating rules, creating a new object on every call. The
 * positive and negative scopes are separate StoreImpl instances, and each marker is a separate
 * ReaderImpl given this config.
 */
final class ConfigImpl implements TypeVisitors {
    @Override
    public final ValueScope getPositiveScope() {
        return new StoreImpl();
    }

    @Override
    public final ValueScope getNegativeScope() {
        return new StoreImpl();
    }

    @Override
    public final RuleApplierMarker getPriorityMarker() {
        return new ReaderImpl(this);
    }

    @Override
    public final RuleApplierMarker getFallbackMarker() {
        return new ReaderImpl(this);
    }

    @Override
    public final RuleApplierMarker getSeenMarker() {
        return new ReaderImpl(this);
    }

    @Override
    public final RuleApplierMarker getDoneMarker() {
        return new ReaderImpl(this);
    }
}
