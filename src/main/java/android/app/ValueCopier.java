/*
 * Builds a fresh Value carrying only type, a cloned flags array and enabled; all other fields keep
 * their constructor defaults.
 */
package android.app;

public final class ValueCopier {

    public static Value copyValue(Value toCopy) {
        Value copy = new Value();
        copy.type = toCopy.type;
        copy.flags = (int[]) toCopy.flags.clone();
        if (toCopy.enabled) {
            copy.enabled = toCopy.enabled;
        }
        return copy;
    }
}
