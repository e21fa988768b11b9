// Stand-in for Play services' com.google.android.gms.common.internal.ResolveAccountResponse, which the
// decompiled sign-in code calls BinderRequest (ahp in its creator BinderRequestCreator): the account accessor binder, the
// connection result and the account-selection flags of a resolved account.
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BinderRequest> CREATOR = (Parcelable.Creator) new BinderRequestCreator();

    private final int version;
    private final IBinder accountAccessor;
    private final ConnectionResult connectionResult;
    private final boolean saveDefaultAccount;
    private final boolean fromCrossClientAuth;

    BinderRequest(int version, IBinder accountAccessor, ConnectionResult connectionResult, boolean saveDefaultAccount,
            boolean fromCrossClientAuth) {
        this.version = version;
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    public IAccountAccessor getAccountAccessor() {
        return IAccountAccessor.Stub.asInterface(accountAccessor);
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public boolean shouldSaveAccount() {
        return saveDefaultAccount;
    }

    public boolean isAccountSelectionAllowed() {
        return fromCrossClientAuth;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, version);
        ParcelWriter.writeIBinder(out, 2, accountAccessor, false);
        ParcelWriter.writeParcelable(out, 3, connectionResult, flags, false);
        ParcelWriter.writeBoolean(out, 4, saveDefaultAccount);
        ParcelWriter.writeBoolean(out, 5, fromCrossClientAuth);
        ParcelWriter.finishObjectHeader(out, start);
    }
}
