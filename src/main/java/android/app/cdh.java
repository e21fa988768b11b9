/*
 * Declares an empty class with no fields, methods or behavior.
 */
package android.app;

/**
 * Final and package-private: no subclasses, visible only within android.app.
 */
final class cdh {
}
