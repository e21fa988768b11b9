/*
 * Empty package-private class with no fields or methods.
 */
package android.app;

final class Marker {
}
