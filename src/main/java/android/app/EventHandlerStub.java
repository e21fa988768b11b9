/*
 * Receiving side of the event handler binder interface. Code 1 goes to onEvent and code 2 to
 * getEventCount; unknown codes return false.
 */
package android.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class EventHandlerStub extends MeasurementBinderStub
        implements EventHandler
{

    public EventHandlerStub()
    {
        // The descriptor string must equal the one EventHandlerProxy sends, or transactions will
        // not match.
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    protected final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
        switch (code)
        {
        default:
            return false;

        case 1:
            // Java evaluates arguments left to right, so the reads follow the proxy's write order:
            // two strings, the bundle, then the long.
            onEvent(data.readString(), data.readString(), ParcelUtils.readParcelable(data, Bundle.CREATOR), data.readLong());
            reply.writeNoException();
            break;

        case 2:
            // The code parameter is reused to hold the count before it is written to the reply.
            code = getEventCount();
            reply.writeNoException();
            reply.writeInt(code);
            break;
        }
        return true;
    }
}
