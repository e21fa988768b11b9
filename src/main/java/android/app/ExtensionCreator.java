/*
 * Reads a three-field record from a parcel into a RecordResult. It validates the object header to
 * find the end position, then reads field headers until that position. It takes a boolean from
 * field 1 and longs from fields 2 and 3, skipping any other id. Fields absent from the parcel keep
 * false or 0.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExtensionCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        long fieldTwoValue = 0L;
        long fieldThreeValue = 0L;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 1: {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 2: {
                    fieldTwoValue = SafeParcelReader.readLong(parcel, header);
                    continue;
                }
                case 3: {
                    fieldThreeValue = SafeParcelReader.readLong(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 3's value is passed before field 2's, so the constructor's argument order differs
        // from field-id order; keep the two in step when changing either side.
        return new RecordResult(flag, fieldThreeValue, fieldTwoValue);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new RecordResult[size];
    }
}
