/*
 * Static access to the event-safelist setting: the shared instance's provider yields the default
 * source, which the static query casts and asks.
 */
package android.app;

public final class EventSafelistFlag implements ValueProvider
{
  private static EventSafelistFlag instance = new EventSafelistFlag();
  private final ValueProvider<EventSafelistSource> provider;
  
  public static boolean isEventSafelistEnabled() {
    return ((EventSafelistSource)instance.get()).isEventSafelistEnabled();
  }
  
  private EventSafelistFlag(ValueProvider<EventSafelistSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public EventSafelistFlag() {
    this(ValueProviders.ofInstance(new EventSafelistDefault()));
  }
  
  @Override
  public final Object get()
  {
    // Returns Object because the raw ValueProvider interface is implemented, hence the casts by
    // callers.
    return (EventSafelistSource)provider.get();
  }
}
