package android.app;

/**
 * Holds whether the app is in the foreground.
 */
public class ForegroundState {
  /**
   * This field is private and not assigned within this class, so it defaults to false.
   */
  private static boolean foreground;

  /**
   * Returns the foreground state of the current app.
   */
  public static boolean isForeground() {
    return foreground;
  }
}
