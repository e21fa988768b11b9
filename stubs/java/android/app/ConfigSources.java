// Stand-in for Play services' PhenotypeFlag content URI helper (the config source of a package); compile-only.
package android.app;

import android.net.Uri;

public final class ConfigSources {
    private ConfigSources() {
    }

    public static Uri forPackage(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
