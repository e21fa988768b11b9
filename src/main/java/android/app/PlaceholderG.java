/*
 * Declares a package-private class with an empty body and no behavior.
 */
package android.app;

final class PlaceholderG {}
