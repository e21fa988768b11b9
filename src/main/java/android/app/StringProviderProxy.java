/*
 * Client proxy that binds an IBinder to the string provider descriptor; it adds no calls of its
 * own.
 */
package android.app;

import android.os.IBinder;

public final class StringProviderProxy extends RemoteProxy
        implements StringProvider
{

    StringProviderProxy(IBinder binder)
    {
        super(binder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
