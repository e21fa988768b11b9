/*
 * Rebuilds a SignInResponse from a parcel, reading the version, status code and resolution Intent
 * by field id until the position reaches the end recorded in the object header.
 */
package android.app;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields keep these defaults: version 0, status code 0 and a null intent, so a
        // parcel without field 2 still yields Status.aPx.
        int version = 0;
        Intent intent = null;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            switch (fieldId) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    break;
                // Unrecognised ids are skipped so the loop keeps advancing past fields it cannot
                // read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms reading stopped exactly at end before the response is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(version, statusCode, intent);
    }
}
