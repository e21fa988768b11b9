/*
 * Client side of SignInService: each method fills a fresh request parcel with its arguments in a
 * fixed order and sends it through the wrapped IBinder under its own transaction code, 12 for
 * signIn, 9 for loadAccount and 7 for clearSession.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends BinderProxy implements SignInService {
    SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override
    public final void loadAccount(IAccountAccessor accountAccessor, int sessionId, boolean flag) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        // The order accessor, session id, flag must match the order the service reads for code 9.
        ParcelUtils.writeInterface(createRequestParcel, accountAccessor);
        createRequestParcel.writeInt(sessionId);
        ParcelUtils.writeBoolean(createRequestParcel, flag);
        transact(9, createRequestParcel);
    }

    @Override
    public final void clearSession(int sessionId) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        createRequestParcel.writeInt(sessionId);
        transact(7, createRequestParcel);
    }

    @Override
    public final void signIn(AuthAccountRequest authAccountRequest, SignInServiceCallbacks signInCallbacks) throws RemoteException {
        Parcel createRequestParcel = createRequestParcel();
        ParcelUtils.writeParcelable(createRequestParcel, authAccountRequest);
        // The callbacks object is written as a Binder interface, so the service can reach it with
        // later transactions handled by SignInCallbacksStub.
        ParcelUtils.writeInterface(createRequestParcel, signInCallbacks);
        transact(12, createRequestParcel);
    }
}
