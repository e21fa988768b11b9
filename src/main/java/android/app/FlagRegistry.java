package android.app;

import java.util.ArrayList;
import java.util.Collection;

/** Registry for internal bookkeeping related to flags */
public class FlagRegistry {
  private final Collection<RegisteredFlag> flags = new ArrayList<>();
  private final Collection<Object> observers = new ArrayList<>();
  private final Collection<Object> pendingUpdates = new ArrayList<>();

  /** Adds a flag to the registered flags */
  public final void registerFlag(RegisteredFlag flag) {
    // There is no duplicate check, so registering the same flag twice stores it twice.
    flags.add(flag);
  }
}
