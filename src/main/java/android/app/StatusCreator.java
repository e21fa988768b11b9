/*
 * Rebuilds a Status from a SafeParcel-encoded Parcel. The id in each field header chooses which
 * local gets the value, and the collected values then go to the Status constructor.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        int statusCode = 0;
        // accessFlags holds the payload's end offset from validateObjectHeader, and the loop stops
        // once the read position reaches it.
        int accessFlags = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        while (parcel.dataPosition() < accessFlags) {
            int readInt = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                // Id 1000 carries the version, which goes first to the constructor, ahead of the
                // status code read under id 1.
                case 1000:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    break;
                // Unknown ids are skipped. Absent fields leave the code and version at 0 and the
                // string and intent null.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, accessFlags);
        return new Status(version, statusCode, str, pendingIntent);
    }

    @Override // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
