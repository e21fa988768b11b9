/*
 * Rebuilds a RequestWrapper from a SafeParcel-encoded parcel. Three int fields and a Scope array
 * are read by field id, then passed to the constructor in field order.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RequestWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new RequestWrapper[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int firstInt = 0;
        // end is the offset where this object's data stops; the loop reads field headers until it
        // reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Scope[] scopeArr = null;
        int thirdInt = 0;
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Fields absent from the parcel keep 0 or null, and a repeated id overwrites the
            // earlier value. Unknown ids are skipped, so parcels carrying extra fields still
            // parse.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    thirdInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    scopeArr = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RequestWrapper(firstInt, secondInt, thirdInt, scopeArr);
    }
}
