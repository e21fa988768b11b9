package android.app;

/**
 * Stateless RuleApplierMarker implementation. ConfigImpl creates one for each marker getter call.
 */
public final class ReaderImpl implements RuleApplierMarker {
    public ReaderImpl(ConfigImpl configImpl) {
    }
}
