package android.app;

/**
 * Empty final class with no fields or methods.
 */
public final class Placeholder4 {
}
