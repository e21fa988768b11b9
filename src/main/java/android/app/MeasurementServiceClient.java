/*
 * Connects to the measurement service through the ServiceClient base, which receives the action,
 * the descriptor and the minimum version defined here. When the connection delivers a binder,
 * createServiceInterface turns it into a MeasurementService that callers use.
 */
package android.app;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends ServiceClient {

    public MeasurementServiceClient(Context context, Looper looper,
            ServiceClient.ConnectionCallbacks connectedListener,
            ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 93, connectedListener, connectionFailedListener, null);
    }

    @Override
    public final IInterface createServiceInterface(IBinder service) {
        // A null binder gives null rather than a proxy.
        if (service == null) {
            return null;
        } else {
            IInterface localInterface = service.queryLocalInterface(
                    "com.google.android.gms.measurement.internal.IMeasurementService");
            // When the service lives in this process, queryLocalInterface returns the object
            // itself, so calls skip parceling; otherwise a MeasurementServiceProxy sends every
            // call across the binder.
            if (localInterface instanceof MeasurementService) {
                return ((MeasurementService) localInterface);
            }
            return new MeasurementServiceProxy(service);
        }
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    protected final String getServiceAction() {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        // Same string as the one passed to queryLocalInterface above and to the
        // MeasurementServiceProxy base.
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }
}
