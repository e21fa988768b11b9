package android.app;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Codes 1, 2 and 3 are sent through try_, and no reply is read. Each call writes the int code
 * first, then the binder if any, then the bundle or response, and the receiver must read them in
 * that order.
 */
public final class aiu extends aux implements ahi {
    aiu(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final void do__3(int code, IBinder iBinder, Bundle bundle) throws RemoteException {
        Parcel obtainParcel = Fz();
        obtainParcel.writeInt(code);
        obtainParcel.writeStrongBinder(iBinder);
        auz.if__4(obtainParcel, bundle);
        try_(1, obtainParcel);
    }

    @Override
    public final void for__2(int code, Bundle bundle) throws RemoteException {
        Parcel obtainParcel = Fz();
        obtainParcel.writeInt(code);
        auz.if__4(obtainParcel, bundle);
        try_(2, obtainParcel);
    }

    @Override
    public final void do__2(int code, IBinder iBinder, aik response) throws RemoteException {
        Parcel obtainParcel = Fz();
        obtainParcel.writeInt(code);
        obtainParcel.writeStrongBinder(iBinder);
        auz.if__4(obtainParcel, response);
        try_(3, obtainParcel);
    }
}
