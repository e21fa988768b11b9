/*
 * Parcelable creator that rebuilds InitParams objects from safe-parcel encoded data.
 * createFromParcel first reads a header that gives the object's end position. It then loops over
 * tagged fields, storing field ids 1 to 7 in locals and skipping any other id. Finally it checks
 * that reading stopped exactly at the end before it builds the result.
 */
package android.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParcelCreator
        implements Parcelable.Creator
{

    public EventParcelCreator()
    {
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Arrays are typed as InitParams to match what createFromParcel returns.
        return new InitParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // end is the parcel position where this object's fields stop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: zero, false or null.
        long secondLong = 0L;
        long firstLong = 0L;
        boolean flag = false;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        Bundle bundle = null;
        do
        {
            if (parcel.dataPosition() < end)
            {
                int header = SafeParcelReader.readHeader(parcel);
                int fieldId = SafeParcelReader.getFieldId(header);
                // If a field id repeats, the later value overwrites the earlier one.
                switch (fieldId)
                {
                default:
                    // Unknown ids are skipped, so parcels that carry extra fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;

                case 1:
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;

                case 2:
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;

                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;

                case 4:
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;

                case 5:
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;

                case 6:
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;

                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                }
            } else
            {
                // Confirms that the read position matches end before the object is built.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Argument order is field 1 long, field 2 long, the flag, the three strings, then
                // the bundle.
                return new InitParams(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle);
            }
        } while (true);
    }
}
