/*
 * A parcelable result carrying a version, a status code and an optional resolution Intent, written
 * as safe-parcel fields 1 to 3 and read back by SignInResponseCreator; getStatus reduces the
 * status code to one of two Status constants.
 */
package android.app;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class SignInResponse extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    private final int version;
    private int statusCode;
    private Intent resolutionIntent;

    SignInResponse(int version, int statusCode, Intent resolutionIntent) {
        this.version = version;
        this.statusCode = statusCode;
        this.resolutionIntent = resolutionIntent;
    }

    /**
     * A response built here has status code 0, so getStatus returns Status.aPx.
     */
    public SignInResponse() {
        this(0, null);
    }

    // The arguments are ignored: always version 2 with status code 0 and no intent.
    private SignInResponse(int statusCode, Intent resolutionIntent) {
        this(2, 0, null);
    }

    @Override
    public final Status getStatus() {
        // Only 0 maps to Status.aPx; any other code, such as 8 or -1, gives Status.aPB.
        if (this.statusCode == 0) {
            return Status.aPx;
        }
        return Status.aPB;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeInt(parcel, 2, this.statusCode);
        ParcelWriter.writeParcelable(parcel, 3, this.resolutionIntent, flags, false);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
