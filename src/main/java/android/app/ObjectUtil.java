package android.app;

public final class ObjectUtil {
  /** Returns true if the objects are equal, false otherwise. */
  static boolean equals(Object a, Object b) {
    // Two nulls are equal, and null never equals a non-null value.
    return a == b || (a != null && a.equals(b));
  }
}
