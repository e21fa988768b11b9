/*
 * Connects to a remote logging service through GmsClient: the constructor hands settings and both
 * callbacks to the superclass, the action and descriptor strings name the service, and
 * createServiceInterface turns the returned binder into an IClearcutLoggerService.
 */
package android.app;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClearcutLoggerClient extends GmsClient
{
    public ClearcutLoggerClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener)
    {
      super(context, looper, 40, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder)
    {
        if (binder == null)
            return null;
        // A local interface of the right type is used directly when the service lives in this
        // process; any other binder goes through ClearcutLoggerServiceProxy.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
        if (localInterface instanceof IClearcutLoggerService)
            return (IClearcutLoggerService)localInterface;
        return new ClearcutLoggerServiceProxy(binder);
    }

    @Override
    protected final String getServiceAction()
    {
        return "com.google.android.gms.clearcut.service.START";
    }

    @Override
    protected final String getServiceDescriptor()
    {
        // Must equal the descriptor queried in createServiceInterface.
        return "com.google.android.gms.clearcut.internal.IClearcutLoggerService";
    }

    @Override
    public final int getMinApkVersion()
    {
        return 11925000;
    }
}
