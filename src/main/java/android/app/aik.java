package android.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class aik extends AbstractSafeParcelable {
    public static final Parcelable.Creator<aik> CREATOR = new ail();
    Bundle aWi;
    NamedVersion[] aWj;

    aik(Bundle bundle, NamedVersion[] entries) {
        this.aWi = bundle;
        this.aWj = entries;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start must be handed to throw_ after the fields are written. Ids 1 and 2 here must match
        // the cases in ail.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBundle(parcel, 1, this.aWi, false);
        ParcelWriter.writeTypedArray(parcel, 2, this.aWj, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    public aik() {
    }
}
