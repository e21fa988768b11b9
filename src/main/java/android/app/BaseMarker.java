/*
 * Declares an empty public class with no fields or methods of its own.
 */
package android.app;

public class BaseMarker {
}
