package android.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds InitParams from a parcel, field by field. newArray returns arrays of the same element
 * type.
 */
public final class EventParcelCreator
        implements Parcelable.Creator
{

    public EventParcelCreator()
    {
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new InitParams[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.volatile_(parcel);
        // Any field absent from the parcel keeps its zero, false or null initial value.
        long secondLong = 0L;
        long firstLong = 0L;
        boolean flag = false;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        Bundle bundle = null;
        do
        {
            // Fields are read in any order until the position reaches the end from volatile_. A
            // repeated id keeps its last value.
            if (parcel.dataPosition() < end)
            {
                int header = SafeParcelReader.strictfp_(parcel);
                int fieldId = SafeParcelReader.fu(header);
                switch (fieldId)
                {
                default:
                    // Ids other than 1 to 7 go to if__2 and are not stored.
                    SafeParcelReader.if__2(parcel, header);
                    break;

                // Id 1 fills the first long argument and id 2 the second, matching the
                // constructor's order.
                case 1:
                    firstLong = SafeParcelReader.try_(parcel, header);
                    break;

                case 2:
                    secondLong = SafeParcelReader.try_(parcel, header);
                    break;

                case 3:
                    flag = SafeParcelReader.for__2(parcel, header);
                    break;

                case 4:
                    firstString = SafeParcelReader.long_(parcel, header);
                    break;

                case 5:
                    secondString = SafeParcelReader.long_(parcel, header);
                    break;

                case 6:
                    thirdString = SafeParcelReader.long_(parcel, header);
                    break;

                case 7:
                    bundle = SafeParcelReader.void_(parcel, header);
                    break;
                }
            } else
            {
                // float_ gets the same end before the result is built.
                SafeParcelReader.float_(parcel, end);
                return new InitParams(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle);
            }
        } while (true);
    }
}
