/*
 * Priority levels whose ordinals rise from LOW to IMMEDIATE, plus a comparison helper.
 */
package android.app;

public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;

    static <Y> int compare(Prioritized src, Y y) {
        // Higher levels sort first and non-Prioritized values count as NORMAL; e.g. src HIGH
        // against LOW gives 0 - 2 = -2.
        return (y instanceof Prioritized ? ((Prioritized<Y>) y).getPriority() : NORMAL).ordinal() - src.getPriority().ordinal();
    }
}
