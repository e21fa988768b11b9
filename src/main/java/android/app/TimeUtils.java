/*
 * Converts a millisecond count to whole seconds, truncating toward zero so 2500 becomes 2, while
 * -1 passes through unchanged.
 */
package android.app;

import java.util.regex.Pattern;

public final class TimeUtils {
  public static int toSeconds(int time) {
    if (time == -1) {
      return -1;
    }
    return time / 1000;
  }

  private static Pattern pattern;
}
