/*
 * Client-side proxy that turns EventHandler calls into binder transactions on the given IBinder.
 * onEvent sends code 1, writing origin, name, params and timestamp in that order, which must match
 * the order EventHandlerStub reads them. getEventCount sends code 2 and reads one int from the
 * reply.
 */
package android.app;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class EventHandlerProxy extends RemoteProxy
        implements EventHandler
{

    EventHandlerProxy(IBinder binder)
    {
        super(binder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final int getEventCount()
            throws RemoteException
    {
        Parcel parcel = obtainRequestParcel();
        // transactAndRead returns the reply parcel, which takes the place of the request in this
        // variable.
        parcel = transactAndRead(2, parcel);
        int result = parcel.readInt();
        parcel.recycle();
        return result;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp)
            throws RemoteException
    {
        Parcel parcel = obtainRequestParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelUtils.writeParcelable(parcel, params);
        parcel.writeLong(timestamp);
        // transactVoid is used here because onEvent expects no return value.
        transactVoid(1, parcel);
    }
}
