/*
 * Text helper whose isBlank treats null and whitespace-only strings alike.
 */
package android.app;

import java.util.regex.Pattern;

public class StringUtils
{
  private static final Pattern VARIABLE_PATTERN = Pattern.compile("\\$\\{(.*?)\\}");
  
  public static boolean isBlank(String value)
  {
    return (value == null) || (value.trim().isEmpty());
  }
}
