/*
 * StringMapper singleton that maps every class and package name pair to null.
 */
package android.app;

final class NullStringMapper implements StringMapper {
  static final StringMapper NULL_MAPPER = new NullStringMapper();

  private NullStringMapper() {}

  @Override
  public String mapString(String className, String packageName) {
    return null;
  }
}
