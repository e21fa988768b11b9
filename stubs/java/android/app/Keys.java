// Stand-in for Tag Manager's property-key names; toString gives the key as stored in a tag.
package android.app;

enum Keys {
    FUNCTION("function");

    private final String key;

    Keys(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
