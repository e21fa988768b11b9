/*
 * Parcelable value pairing a uid with a package name. Equality compares both fields while the hash
 * uses only the uid, which stays consistent with equals because equal objects share a uid.
 * writeToParcel writes the uid as field 1 and the package name as field 2 inside an object header.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientIdentity extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator();
    private final int uid;
    private final String packageName;

    public ClientIdentity(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public int hashCode() {
        return uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity clientIdentity = (ClientIdentity) obj;
        if (clientIdentity.uid != uid || !Objects.equal(clientIdentity.packageName, packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        int i = uid;
        String str = packageName;
        int length = String.valueOf(str).length();
        // The capacity adds 12 to the name length to leave room for the uid digits and the colon;
        // the result looks like "10123:app.pkg".
        StringBuilder stringBuilder = new StringBuilder(length + 12);
        stringBuilder.append(i);
        stringBuilder.append(":");
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header from beginObjectHeader must be handed to finishObjectHeader after all fields
        // are written, to close the object.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.uid);
        ParcelWriter.writeString(parcel, 2, this.packageName, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
