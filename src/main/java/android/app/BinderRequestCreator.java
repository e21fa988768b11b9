/*
 * Rebuilds a BinderRequest from a SafeParcel. The object header gives the position where this
 * object ends. Fields are then read in whatever order they appear, each matched by its id: 1 is an
 * int, 2 a binder, 3 a nested ConnectionResult, and 4 and 5 are booleans. Any field absent from
 * the parcel keeps its 0, null or false default, and the five values go to the constructor in id
 * order.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BinderRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new BinderRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int firstInt = 0;
        // end marks where this object's data stops, so fields of a following object are never read
        // as ours.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        ConnectionResult clientInfo = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    // The nested object is read with ConnectionResult's own creator, inside its
                    // own header.
                    clientInfo = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 4:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unlisted ids go here. Each read must advance dataPosition, since reaching
                    // end is the loop's only exit.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Called with the same end that bounded the loop.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BinderRequest(firstInt, iBinder, clientInfo, firstFlag, secondFlag);
    }
}
