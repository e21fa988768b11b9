/*
 * Decodes incoming status transactions into StatusResult values and passes them to the subclass's
 * onResult.
 */
package android.app;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of FusedLocationStatusCallback under the IFusedLocationProviderCallback descriptor.
 */
public abstract class StatusCallbackStub extends TransactionStub
    implements FusedLocationStatusCallback
{

    public StatusCallbackStub()
    {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    /**
     * Only code 1 is handled, by reading a StatusResult from the request parcel. Any other code
     * returns false and leaves the reply parcel untouched.
     */
    @Override
    protected final boolean handleTransaction(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        switch (i)
        {
        default:
            return false;

        case 1:
            onResult(ParcelUtils.readParcelable(parcel, StatusResult.CREATOR));
            break;
        }
        return true;
    }
}
