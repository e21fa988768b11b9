/*
 * Carries three strings, an id, a key and a value, through an Android Parcel. writeToParcel writes
 * them in id, key, value order and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order, so both sides must change together.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEntry implements Parcelable {
	@Deprecated
    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new ParcelableEntryCreator();
    
    private String entryId;
    private String entryKey;
    private String value;
    
    public final String getId() {
        return this.entryId;
    }
    
    public final String getValue() {
        return this.value;
    }
    
    @Deprecated
    ParcelableEntry(final Parcel parcel) {
        this.entryId = parcel.readString();
        this.entryKey = parcel.readString();
        this.value = parcel.readString();
    }
    
    @Deprecated
    public ParcelableEntry() {
    }
    
    @Override
    @Deprecated
    public final void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeString(this.entryId);
        parcel.writeString(this.entryKey);
        parcel.writeString(this.value);
    }
    
    @Override
    @Deprecated
    public final int describeContents() {
        // No special objects such as file descriptors are flattened here.
        return 0;
    }
}
