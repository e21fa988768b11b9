// Stand-in for Play services' creator of ClientIdentity (com.google.android.gms.common.internal.zzi):
// reads what ClientIdentity.writeToParcel writes (1 = uid, 2 = package name).
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClientIdentityCreator implements Parcelable.Creator<ClientIdentity> {
    @Override
    public ClientIdentity createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int uid = 0;
        String packageName = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    uid = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ClientIdentity(uid, packageName);
    }

    @Override
    public ClientIdentity[] newArray(int size) {
        return new ClientIdentity[size];
    }
}
