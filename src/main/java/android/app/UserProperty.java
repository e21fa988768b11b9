/*
 * Holds one immutable user property; scope and name are checked as non-empty and value as non-null
 * on construction, while category is stored without any check.
 */
package android.app;

final class UserProperty {
   final String category;
   final Object value;
   final String scope;
   final long expiryTime;
   final String name;

	UserProperty(String scope, String category, String name, long expiryTime, Object value) {
      Preconditions.checkNotEmpty(scope);
      Preconditions.checkNotEmpty(name);
      Preconditions.checkNotNull(value);
      this.scope = scope;
      this.category = category;
      this.name = name;
      this.expiryTime = expiryTime;
      this.value = value;
	}
}
