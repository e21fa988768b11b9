// Stand-in for Play services' com.google.android.gms.common.util.ClientLibraryUtils: whether this code
// runs inside the Play services package itself. It never does here: it is part of this app.
package android.app;

public final class ClientLibraryInfo {
    private ClientLibraryInfo() {
    }

    public static boolean isPackageSide() {
        return false;
    }
}
