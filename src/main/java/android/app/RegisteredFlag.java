/*
 * Flags add themselves to the registry from FlagRegistrySingleton as part of construction. The
 * private constructor means only nested subclasses such as BooleanFlag can extend it;
 * newBooleanFlag is a plain factory over that subclass.
 */
package android.app;

/**
 * Base for flags that register themselves with the flag registry when created.
 */
@Deprecated
public abstract class RegisteredFlag<T> {
  private final int flagIndex;
  private final String flagName;
  private final T defaultValue;

  private RegisteredFlag(int i, String str, T t) {
    flagIndex = i;
    flagName = str;
    defaultValue = t;
    FlagRegistry flagRegistry = FlagRegistrySingleton.getRegistry();
    flagRegistry.registerFlag(this);
  }

  @Deprecated
  public static BooleanFlag newBooleanFlag(int i, String str, Boolean bool) {
    return new BooleanFlag(i, str, bool);
  }

  @Deprecated
  public static class BooleanFlag extends RegisteredFlag<Boolean> {

    public BooleanFlag(int i, String str, Boolean bool) {
      super(i, str, bool);
    }
  }
}
