/*
 * Reads a DataHolder from safe-parcel data. It collects five tagged fields up to the object's end,
 * builds the holder from them and calls Ap on it before returning.
 */
package android.app;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        String[] strArr = null;
        // Despite the name, this is the end offset of the object, and the loop reads only up to
        // it.
        int accessFlags = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        CursorWindow[] cursorWindowArr = null;
        // Both ints stay 0 and the three references stay null when their ids are absent.
        int statusCode = 0;
        int version = 0;
        while (parcel.dataPosition() < accessFlags) {
            int readInt = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readInt)) {
                case 1:
                    strArr = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 2:
                    cursorWindowArr = SafeParcelReader.createTypedArray(parcel, readInt, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                // Id 1000 holds the version. It is passed as the first constructor argument, ahead
                // of the fields with ids 1 to 4.
                case 1000:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so data from a writer with more fields still
                    // parses.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless parsing ended exactly at the recorded end offset.
        SafeParcelReader.ensureAtEnd(parcel, accessFlags);
        // The constructor takes version, strings, cursor windows, status code and bundle, in that
        // order, which differs from the id order.
        DataHolder dataHolder = new DataHolder(version, strArr, cursorWindowArr, statusCode, bundle);
        dataHolder.Ap();
        return dataHolder;
    }

    @Override // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
