package android.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConnectionInfoCreator();
    Bundle params;
    NamedVersion[] features;

    ConnectionInfo(Bundle bundle, NamedVersion[] entries) {
        this.params = bundle;
        this.features = entries;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start must be handed to throw_ after the fields are written. Ids 1 and 2 here must match
        // the cases in ConnectionInfoCreator.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBundle(parcel, 1, this.params, false);
        ParcelWriter.writeTypedArray(parcel, 2, this.features, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public ConnectionInfo() {
    }
}
