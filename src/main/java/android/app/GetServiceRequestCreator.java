/*
 * Rebuilds a GetServiceRequest from a Parcel in the SafeParcel layout, where each field has a
 * header holding its id and size, and fields may come in any order. createFromParcel reads headers
 * until the object's end position and keeps each known field in a local. It skips ids it does not
 * know, then passes the locals to the constructor. newArray only allocates a typed array.
 */
package android.app;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // The array has the requested length, and every slot is null until filled.
        return new GetServiceRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A field missing from the parcel keeps its default here: 0, false or null.
        int firstInt = 0;
        // validateObjectHeader returns the absolute position where this object's data ends; both
        // the loop bound and ensureAtEnd rely on it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        NamedVersion[] secondEntries = null;
        NamedVersion[] firstEntries = null;
        Account account = null;
        Bundle bundle = null;
        Scope[] scopeArr = null;
        IBinder iBinder = null;
        String str = null;
        int thirdInt = 0;
        int secondInt = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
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
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopeArr = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    // Id 10 fills firstEntries and id 11 fills secondEntries. The constructor
                    // takes them in that order, right after account.
                    firstEntries = SafeParcelReader.createTypedArray(parcel, header, NamedVersion.CREATOR);
                    break;
                case 11:
                    secondEntries = SafeParcelReader.createTypedArray(parcel, header, NamedVersion.CREATOR);
                    break;
                case 12:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // An id with no case, such as 9, is skipped using the size in its header, so
                    // parsing continues with the next field.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than end, so a field size that does not match
        // the data is caught before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows the field ids, not the order the locals are declared in.
        return new GetServiceRequest(firstInt, secondInt, thirdInt, str, iBinder, scopeArr, bundle, account, firstEntries, secondEntries, flag);
    }
}
