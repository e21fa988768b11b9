// Stand-in for Play services' manifest meta-data reader of measurement (reads <meta-data> of the application); compile-only.
package android.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

final class MetadataReader {
    private final Context context;

    MetadataReader(Context context) {
        this.context = context;
    }

    String getString(String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
