// Stand-in for Play services' com.google.android.gms.common.zzk (GoogleCertificatesQuery), which the
// decompiled certificate code calls CertPackage (alb in IGoogleCertificatesApi/GoogleCertificatesApiProxy): the calling package, its certificate
// binder and the test-key flags. Its creator is the in-tree TokenCreator.
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class CertPackage extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CertPackage> CREATOR = (Parcelable.Creator) new TokenCreator();

    private final String callingPackage;
    private final IBinder certData;
    private final boolean allowTestKeys;
    private final boolean ignoreTestKeysOverride;

    CertPackage(String callingPackage, IBinder certData, boolean allowTestKeys, boolean ignoreTestKeysOverride) {
        this.callingPackage = callingPackage;
        this.certData = certData;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeysOverride = ignoreTestKeysOverride;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeString(out, 1, callingPackage, false);
        ParcelWriter.writeIBinder(out, 2, certData, false);
        ParcelWriter.writeBoolean(out, 3, allowTestKeys);
        ParcelWriter.writeBoolean(out, 4, ignoreTestKeysOverride);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
