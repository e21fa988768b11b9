/*
 * Immutable holder of three strings, an identifier, a version and an extra value, set once in the
 * constructor and read back through getters; none is checked, so any of them may be null.
 */
package android.app;

public class FabricKitInfo {
    private final String identifier;
    private final String version;
    private final String extra;

    public FabricKitInfo(String identifier, String version, String extra) {
        this.identifier = identifier;
        this.version = version;
        this.extra = extra;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getVersion() {
        return this.version;
    }

    public String getExtra() {
        return this.extra;
    }
}
