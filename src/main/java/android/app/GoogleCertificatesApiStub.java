package android.app;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GoogleCertificatesApiStub extends TransactionStub implements IGoogleCertificatesApi {
    /**
     * A null binder gives null. A local IGoogleCertificatesApi is returned directly, and anything else is wrapped in
     * a GoogleCertificatesApiProxy.
     */
    public static IGoogleCertificatesApi asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof IGoogleCertificatesApi) {
            return (IGoogleCertificatesApi) queryLocalInterface;
        }
        return new GoogleCertificatesApiProxy(iBinder);
    }

    protected GoogleCertificatesApiStub() {
        super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }
}
