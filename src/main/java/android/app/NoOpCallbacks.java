/*
 * Declares a final class that implements FusedLocationApi but adds no members of its own.
 */
package android.app;

public final class NoOpCallbacks implements FusedLocationApi {
}
