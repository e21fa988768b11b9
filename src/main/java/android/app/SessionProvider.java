package android.app;

/**
 * Interface that pairs a readiness check with a lookup from a string id to a SessionSource.
 */
interface SessionProvider {
    boolean isReady();

    SessionSource getSession(String id);
}
