/*
 * Rebuilds ParcelableEntry objects from a Parcel for Android's Parcelable mechanism, and makes
 * arrays of them typed ParcelableEntry[] though declared Object[].
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableEntryCreator implements Parcelable.Creator {
    
    @Override
    @Deprecated
    public final Object[] newArray(final int n) {
        return new ParcelableEntry[n];
    }

    @Override
    @Deprecated
    public final Object createFromParcel(final Parcel parcel) {
        return new ParcelableEntry(parcel);
    }
}
