/*
 * Rebuilds a StatusResult from a safe-parcel object. It reads field headers up to the object's
 * end, keeps field 1 as a Status, skips any other field id, and then checks that reading stopped
 * at the expected end.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusResultCreator
    implements Parcelable.Creator
{

    public StatusResultCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null if field 1 is absent, so the result can wrap a null status.
        Status status = null;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1)
            {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            // If field 1 appears more than once, the last value read wins.
            status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusResult(status);
    }

    @Override
    public final Object[] newArray(int i)
    {
        // Array factory required by Parcelable.Creator; every entry starts as null.
        return new StatusResult[i];
    }
}
