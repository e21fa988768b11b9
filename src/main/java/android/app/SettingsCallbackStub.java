/*
 * Receiving side of SettingsCallback under the ISettingsCallbacks descriptor. Transaction code 1
 * is decoded into a LocationSettingsResult and passed to onSettingsResult.
 */
package android.app;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class SettingsCallbackStub extends TransactionStub
    implements SettingsCallback
{

    public SettingsCallbackStub()
    {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    /**
     * Returns false for any other code, reporting it as not handled. The reply parcel is never
     * written.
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
            onSettingsResult(ParcelUtils.readParcelable(parcel, LocationSettingsResult.CREATOR));
            break;
        }
        return true;
    }
}
