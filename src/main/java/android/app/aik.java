package android.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class aik extends ahu {
    public static final Parcelable.Creator<aik> CREATOR = new ail();
    Bundle aWi;
    abt[] aWj;

    aik(Bundle bundle, abt[] entries) {
        this.aWi = bundle;
        this.aWj = entries;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start must be handed to throw_ after the fields are written. Ids 1 and 2 here must match
        // the cases in ail.
        int start = ahv.interface_(parcel);
        ahv.do__13(parcel, 1, this.aWi, false);
        ahv.do__19(parcel, 2, this.aWj, flags, false);
        ahv.throw_(parcel, start);
    }

    public aik() {
    }
}
