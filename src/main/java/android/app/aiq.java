package android.app;

/**
 * Holds a package name, a name and a flag. None of them is checked for null here.
 */
public class aiq {
    private final String Mh;
    private final String aWw;
    private final boolean aWx;
    private final int aVH;

    public aiq(String packageName, String name, boolean flag, int flags) {
        this.Mh = packageName;
        this.aWw = name;
        this.aWx = flag;
        // The passed flags are ignored; 129 is always used.
        this.aVH = 129;
    }

    final String Be() {
        return this.aWw;
    }

    final String getPackageName() {
        return this.Mh;
    }

    final int AT() {
        return this.aVH;
    }
}
