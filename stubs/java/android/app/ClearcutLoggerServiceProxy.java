// Stand-in for Play services' IClearcutLoggerService proxy (com.google.android.gms.internal.clearcut.zzo):
// wraps the service binder; no call goes through it here.
package android.app;

import android.os.IBinder;

public final class ClearcutLoggerServiceProxy extends InterfaceProxyBase implements IClearcutLoggerService {
    ClearcutLoggerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.clearcut.internal.IClearcutLoggerService");
    }
}
