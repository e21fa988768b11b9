/*
 * Holds the outcome of an account sign-in step, a version, a ConnectionResult and a BinderRequest,
 * and writes them as safe-parcel fields 1 to 3 for reading by SignInResultCreator; callers read
 * the parts back through the two getters.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInAccountResponse> CREATOR = new SignInResultCreator();
    private final int version;
    private final ConnectionResult connectionResult;
    private final BinderRequest accountInfo;

    /**
     * Package-private so the creator can restore all three fields exactly as parceled.
     */
    SignInAccountResponse(int version, ConnectionResult connectionResult, BinderRequest binderRequest) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.accountInfo = binderRequest;
    }

    // The argument is ignored: the response always carries a ConnectionResult with code 8.
    public SignInAccountResponse(int code) {
        this(new ConnectionResult(8, null), null);
    }

    private SignInAccountResponse(ConnectionResult connectionResult, BinderRequest binderRequest) {
        this(1, connectionResult, null);
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    public final BinderRequest getAccountInfo() {
        return this.accountInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from beginHeader is handed back to finishHeader, and every field write sits
        // between the two calls so it falls inside the object span the reader checks.
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, this.accountInfo, flags, false);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
