/*
 * Static helpers for object arrays: a membership test, and a concatenation whose result keeps the
 * first array's runtime type.
 */
package android.app;

import java.lang.reflect.Array;
import java.util.Arrays;

public final class ArrayUtils
{
  /**
   * A null array counts as empty and gives false; the scan stops at the first element that
   * Objects.equal matches.
   */
  public static <T>boolean contains(T[] array, T value)
  {
    int length;
    if (array != null) {
      length = array.length;
    } else {
      length = 0;
    }
    boolean found = false;
    int index = 0;
    while (true)
    {
      if (index >= length)
      {
        index = -1;
        break;
      }
      if (Objects.equal(array[index], value)) {
        break;
      }
      index++;
    }
    if (index >= 0) {
      found = true;
    }
    return found;
  }
  
  /**
   * Sizes the result as the sum of all lengths, copies the first array with Arrays.copyOf and
   * appends the rest at running offsets; lengths 2 and 3 give 5, with the second array starting at
   * index 2.
   */
  public static <T> T[] concat(T[]... arrays)
  {
    if (arrays.length == 0) {
      return (T[])Array.newInstance(arrays.getClass(), 0);
    }
    int totalLength = 0;
    for (int i = 0; i < arrays.length; i++) {
      totalLength += arrays[i].length;
    }
    Object[] result = Arrays.copyOf(arrays[0], totalLength);
    int offset = arrays[0].length;
    for (int i = 1; i < arrays.length; i++)
    {
      T[] array = arrays[i];
      System.arraycopy(array, 0, result, offset, array.length);
      offset += array.length;
    }
    return (T[])result;
  }
}
