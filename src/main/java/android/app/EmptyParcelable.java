/*
 * Parcelable with no fields: writeToParcel emits only an empty object header, which
 * EmptyParcelableCreator reads back by skipping any fields it finds.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new EmptyParcelableCreator();

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.finishObjectHeader(out, headerStart);
    }
}
