package android.app;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of StatusCallback2 under the IFusedLocationProviderCallback descriptor.
 */
public abstract class StatusCallbackStub extends InterfaceStub
    implements StatusCallback2
{

    public StatusCallbackStub()
    {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        switch (i)
        {
        // Any code other than 1 returns false, meaning this stub did not handle it.
        default:
            return false;

        case 1:
            onResult(ParcelHelper.readTypedObject(parcel, StatusResult.CREATOR));
            break;
        }
        return true;
    }
}
