package android.app;

/**
 * Interface with a single getter that returns a ResourceProvider.
 */
interface SessionSource {
    ResourceProvider getSession();
}
