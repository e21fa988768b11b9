/*
 * Declares an empty package-private class with no members at all.
 */
package android.app;

final class ConnectionMarker {
}
