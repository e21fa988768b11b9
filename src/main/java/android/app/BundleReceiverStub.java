/*
 * Receiving side of the bundle binder interface. Incoming transactions are decoded here and passed
 * to the subclass's receiveBundle implementation.
 */
package android.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends MeasurementBinderStub
        implements BundleReceiver
{

    public BundleReceiverStub()
    {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    protected final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        // Only transaction code 1 is handled here. Any other code returns false without touching
        // the reply.
        switch (code)
        {
        default:
            return false;

        case 1:
            receiveBundle(ParcelUtils.readParcelable(data, Bundle.CREATOR));
            break;
        }
        // The no-exception marker is written only after receiveBundle returns, so a
        // RemoteException it throws skips this line.
        reply.writeNoException();
        return true;
    }
}
