/*
 * Rebuilds an AuthAccountRequest from a parcel by reading field headers until the end recorded in
 * the object header, assigning fields 1 and 2 by id.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AuthAccountRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // If a field is absent from the parcel, these defaults stay: version 0 and a null request.
        int version = 0;
        SignInAccountRequest signInAccountRequest = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    signInAccountRequest = SafeParcelReader.createParcelable(parcel, header, SignInAccountRequest.CREATOR);
                    break;
                // Ids other than 1 and 2 are skipped rather than rejected, so a parcel carrying
                // extra fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the loop stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthAccountRequest(version, signInAccountRequest);
    }
}
