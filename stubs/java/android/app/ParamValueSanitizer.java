// Stand-in for Play services' measurement parameter name table (maps a public parameter name to its short internal name); compile-only, no names are replaced.
package android.app;

final class ParamValueSanitizer {
    private ParamValueSanitizer() {
    }

    // Returns the replacement name, or null when the name is kept.
    static String sanitize(String name) {
        return null;
    }
}
