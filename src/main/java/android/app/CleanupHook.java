package android.app;

/**
 * A hook that is called when clean up is requested.
 */
public abstract class CleanupHook {

  /**
   * Subclasses do their release work here whenever clean up is requested.
   */
  public abstract void cleanUp();
}
