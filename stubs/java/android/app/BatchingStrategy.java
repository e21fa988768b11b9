// Stand-in for Google Analytics' internal hit-batching strategy (play-services-analytics-impl).
package android.app;

public enum BatchingStrategy {
    BATCH_BY_COUNT
}
