package android.app;

/**
 * Gives the scopes that predicate results are pushed into, plus markers that rule appliers fetch.
 */
interface TypeVisitors {
    ValueScope getNegativeScope();

    ValueScope getPositiveScope();

    Marker5 getPriorityMarker();

    Marker5 getFallbackMarker();

    Marker5 getSeenMarker();

    Marker5 getDoneMarker();
}
