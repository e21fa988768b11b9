// Stand-in for Play services' measurement event name table (maps a public event name to its short internal name); compile-only, no names are replaced.
package android.app;

final class EventNameSanitizer {
    private EventNameSanitizer() {
    }

    // Returns the replacement name, or null when the name is kept.
    static String sanitize(String name) {
        return null;
    }
}
