/*
 * Creates one FlagRegistrySingleton in the static initializer and exposes its FlagRegistry through
 * getRegistry.
 */
package android.app;

/**
 * Holds the global |FlagRegistry| instance
 */
public final class FlagRegistrySingleton {

  /** global instance */
  private static FlagRegistrySingleton instance;

  private final FlagRegistry registry = new FlagRegistry();
  private final FlagClient flagClient = new FlagClient();

  static {
    FlagRegistrySingleton singleton = new FlagRegistrySingleton();
    // Writing and reading instance under the same class lock makes the stored reference visible to
    // any thread that calls getInstance.
    synchronized (FlagRegistrySingleton.class) {
      instance = singleton;
    }
  }

  private FlagRegistrySingleton() {
  }

  private static FlagRegistrySingleton getInstance() {
    synchronized (FlagRegistrySingleton.class) {
      return instance;
    }
  }

  public static FlagRegistry getRegistry() {
    return getInstance().registry;
  }
}
