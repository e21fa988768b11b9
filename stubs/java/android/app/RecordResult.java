// Stand-in for Play services' com.google.android.gms.clearcut.internal.CollectForDebugParcelable, the
// record whose fields the in-tree ExtensionCreator reads (1 skip persistent storage, 2 start, 3 expiry).
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RecordResult> CREATOR = new ExtensionCreator();
    public final boolean skipPersistentStorage;
    public final long collectForDebugExpiryTimeMillis;
    public final long collectForDebugStartTimeMillis;

    public RecordResult(boolean skipPersistentStorage, long collectForDebugExpiryTimeMillis, long collectForDebugStartTimeMillis) {
        this.skipPersistentStorage = skipPersistentStorage;
        this.collectForDebugExpiryTimeMillis = collectForDebugExpiryTimeMillis;
        this.collectForDebugStartTimeMillis = collectForDebugStartTimeMillis;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, skipPersistentStorage);
        ParcelWriter.writeLong(parcel, 2, collectForDebugStartTimeMillis);
        ParcelWriter.writeLong(parcel, 3, collectForDebugExpiryTimeMillis);
        ParcelWriter.finishHeader(parcel, start);
    }
}
