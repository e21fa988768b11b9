/*
 * Rebuilds a Scope from a SafeParcel-encoded parcel, reading field 1 as the int version and field
 * 2 as the string, and skipping any other field id.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // accessFlags holds the end offset of this object's data. The loop stops there, and
        // ensureAtEnd checks that the read finished exactly at it.
        int accessFlags = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int version = 0;
        while (parcel.dataPosition() < accessFlags) {
            int readInt = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, accessFlags);
        // Missing fields leave version 0 and a null string.
        return new Scope(version, str);
    }

    @Override // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
