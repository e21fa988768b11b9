/*
 * Answers the event-safelist query from one boolean config flag, created once in the static
 * initializer with the value false.
 */
package android.app;

public final class EventSafelistDefault
  implements EventSafelistSource
{
  private static final ConfigFlag<Boolean> eventSafelistFlag;
  
  public EventSafelistDefault() {}
  
  static
  {
    eventSafelistFlag = new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement")).createBoolean("measurement.collection.event_safelist", false);
  }
  
  @Override
  public final boolean isEventSafelistEnabled()
  {
    return eventSafelistFlag.get().booleanValue();
  }
}
