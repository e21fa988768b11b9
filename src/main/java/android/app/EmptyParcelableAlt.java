/*
 * Fieldless parcelable: writeToParcel emits just an opened and closed object header, and
 * EmptyParcelableAltCreator restores it by skipping whatever fields follow.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelableAlt extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyParcelableAlt> CREATOR = new EmptyParcelableAltCreator();

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.finishObjectHeader(out, headerStart);
    }
}
