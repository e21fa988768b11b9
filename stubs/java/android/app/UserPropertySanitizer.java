// Stand-in for Play services' measurement user-property name table (maps a public user-property name to its short internal name); compile-only, no names are replaced.
package android.app;

final class UserPropertySanitizer {
    private UserPropertySanitizer() {
    }

    // Returns the replacement name, or null when the name is kept.
    static String sanitize(String name) {
        return null;
    }
}
