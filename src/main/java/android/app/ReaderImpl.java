package android.app;

/**
 * Stateless Marker5 implementation. ConfigImpl creates one for each marker getter call.
 */
public final class ReaderImpl implements Marker5 {
    public ReaderImpl(ConfigImpl configImpl) {
    }
}
