/*
 * Comparable type that exposes a Priority, used to order queued tasks.
 */
package android.app;

public interface Prioritized<T> extends Comparable<T> {
    Priority getPriority();
}
