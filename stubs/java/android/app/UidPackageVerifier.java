// Stand-in for Play services' UidVerifier.uidHasPackageName; asks the PackageManager whether the
// uid owns the package.
package android.app;

import android.content.Context;

final class UidPackageVerifier {
    private UidPackageVerifier() {
    }

    static boolean uidHasPackageName(Context context, int uid, String packageName) {
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        if (packages == null || packageName == null) {
            return false;
        }
        for (String name : packages) {
            if (packageName.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
