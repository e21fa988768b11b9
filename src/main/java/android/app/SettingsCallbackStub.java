package android.app;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class SettingsCallbackStub extends InterfaceStub
    implements SettingsCallback
{

    public SettingsCallbackStub()
    {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        switch (i)
        {
        default:
            return false;

        case 1:
            onSettingsResult(ParcelHelper.readTypedObject(parcel, LocationSettingsResult.CREATOR));
            break;
        }
        return true;
    }
}
