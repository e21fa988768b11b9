/*
 * Client proxy that turns each LocationManagerService call into a binder transaction on the given
 * IBinder, under the IGoogleLocationManagerService descriptor. Each method takes a parcel from
 * newRequestParcel, writes its arguments in a fixed order and sends it with a fixed transaction
 * code. Only getLocationAvailability uses transactForReply and reads a result; the others use
 * transactVoid. The argument order and the codes must match what the receiving service expects, or
 * it will misread the call.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;

public final class LocationManagerServiceProxy extends LocationInterfaceProxy
    implements LocationManagerService
{

    LocationManagerServiceProxy(IBinder ibinder)
    {
        super(ibinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final LocationAvailability getLocationAvailability(String s)
        throws RemoteException
    {
        Parcel parcel = newRequestParcel();
        parcel.writeString(s);
        // Reads the reply as a LocationAvailability and recycles the reply parcel before returning
        // the value.
        Parcel parcel1 = transactForReply(34, parcel);
        LocationAvailability availability = ParcelUtils.readParcelable(parcel1, LocationAvailability.CREATOR);
        parcel1.recycle();
        return availability;
    }

    @Override
    public final void requestUpdates(LocationRequestUpdateData locationrequestupdatedata)
        throws RemoteException
    {
        Parcel parcel = newRequestParcel();
        ParcelUtils.writeParcelable(parcel, locationrequestupdatedata);
        transactVoid(59, parcel);
    }

    @Override
    public final void removeUpdates(LocationRequestTracker locationrequesttracker)
        throws RemoteException
    {
        Parcel parcel = newRequestParcel();
        ParcelUtils.writeParcelable(parcel, locationrequesttracker);
        transactVoid(75, parcel);
    }

    @Override
    public final void requestLocationSettings(LocationSettingsRequest locationsettingsrequest, SettingsCallback settingscallback, String s)
        throws RemoteException
    {
        // Arguments are written in the order settings request, callback interface, package string.
        Parcel parcel = newRequestParcel();
        ParcelUtils.writeParcelable(parcel, locationsettingsrequest);
        ParcelUtils.writeInterface(parcel, settingscallback);
        parcel.writeString(s);
        transactVoid(63, parcel);
    }

    @Override
    public final void setMockMode(boolean flag)
        throws RemoteException
    {
        Parcel parcel = newRequestParcel();
        ParcelUtils.writeBoolean(parcel, flag);
        transactVoid(12, parcel);
    }
}
