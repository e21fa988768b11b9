/*
 * Rebuilds a SignInAccountRequest from a SafeParcel-encoded Parcel by reading tagged fields up to
 * the object's end offset and passing them to the constructor. newArray supplies typed arrays for
 * the Parcelable framework.
 */
package android.app;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInAccountRequestCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SignInAccountRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int firstInt = 0;
        // validateObjectHeader returns the end offset of this object's payload, and the loop below
        // reads field headers only while the read position is before it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Account account = null;
        int secondInt = 0;
        GoogleSignInAccount googleSignInAccount = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    secondInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    googleSignInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                // Field ids other than 1 to 4 are skipped, so a parcel with extra fields still
                // reads. Fields that never appear keep 0 or null.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInAccountRequest(firstInt, account, secondInt, googleSignInAccount);
    }
}
