/*
 * Builds read-only lists from zero, one or many elements.
 */
package android.app;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtils
{
  @Deprecated
  public static <T> List<T> listOf()
  {
    return Collections.emptyList();
  }
  
  @Deprecated
  public static <T> List<T> listOf(T element)
  {
    return Collections.singletonList(element);
  }
  
  @Deprecated
  public static <T> List<T> listOf(T... elements)
  {
    // Picks by length: none gives the empty list, one gives a singleton, and more give an
    // unmodifiable view that still reflects later writes to the passed array.
    int length = elements.length;
    if (length != 0)
    {
      if (length != 1) {
        return Collections.unmodifiableList(Arrays.asList(elements));
      }
      return listOf(elements[0]);
    }
    return listOf();
  }
}
