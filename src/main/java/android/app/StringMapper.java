package android.app;

/** An interface for mapping strings to other strings. */
interface StringMapper {
  /** Maps a pair of strings to a string. */
  String mapString(String className, String packageName);
}
