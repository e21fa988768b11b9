package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds AuthAccountRequest from field 1 (version) and field 2 (nested request), matched by id.
 */
public final class AuthAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AuthAccountRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.volatile_(parcel);
        // If a field is absent, version stays 0 and the request stays null.
        int version = 0;
        SignInAccountRequest signInAccountRequest = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.strictfp_(parcel);
            switch (SafeParcelReader.fu(header)) {
                case 1:
                    version = SafeParcelReader.new_(parcel, header);
                    break;
                case 2:
                    signInAccountRequest = SafeParcelReader.do__5(parcel, header, SignInAccountRequest.CREATOR);
                    break;
                default:
                    // Any other field id is handed to if__2 and not stored.
                    SafeParcelReader.if__2(parcel, header);
                    break;
            }
        }
        SafeParcelReader.float_(parcel, end);
        return new AuthAccountRequest(version, signInAccountRequest);
    }
}
