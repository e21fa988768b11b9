/*
 * Implements Adapter for LifecycleEvents.Listener.Event, declaring no members of its own.
 */
package android.app;

final class EventTypeAdapter implements Adapter<LifecycleEvents.Listener.Event> {
}
