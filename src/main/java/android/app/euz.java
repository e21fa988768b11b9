package android.app;

public interface euz {
    /**
     * Returns a euv, compared by flag and key together.
     */
    euv getKey();
}
