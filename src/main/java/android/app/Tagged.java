package android.app;

/**
 * Immutable pair of a value and a boolean flag, both fixed at construction; the value may be null
 * and is returned as stored.
 */
final class Tagged<T> {
    private final T value;
    private final boolean flagged;

    Tagged(T value, boolean flagged) {
        this.value = value;
        this.flagged = flagged;
    }

    public final T getObject() {
        return value;
    }

    public final boolean isFlagged() {
        return flagged;
    }
}
