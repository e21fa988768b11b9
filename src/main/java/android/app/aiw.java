package android.app;

import android.os.IBinder;
import android.os.IInterface;

public abstract class aiw extends TransactionStub implements aiv {
    /**
     * A null binder gives null. A local aiv is returned directly, and anything else is wrapped in
     * an aix proxy.
     */
    public static aiv else_(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (queryLocalInterface instanceof aiv) {
            return (aiv) queryLocalInterface;
        }
        return new aix(iBinder);
    }

    protected aiw() {
        super("com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }
}
