/*
 * Wraps a SignInAccountRequest with a version number so it can cross a Binder call as a
 * safe-parcel object, written by writeToParcel and rebuilt by its CREATOR using the same field
 * ids.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class AuthAccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthAccountRequest> CREATOR = new AuthAccountRequestCreator();
    private final int version;
    private final SignInAccountRequest accountRequest;

    AuthAccountRequest(int version, SignInAccountRequest signInAccountRequest) {
        this.version = version;
        this.accountRequest = signInAccountRequest;
    }

    /**
     * Public callers always get version 1; the package-private constructor accepts any version so
     * the creator can restore the parceled value.
     */
    public AuthAccountRequest(SignInAccountRequest signInAccountRequest) {
        this(1, signInAccountRequest);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeParcelable(parcel, 2, this.accountRequest, flags, false);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
