/*
 * Carries the settings sent with the measurement client's initialize call and writes them to a
 * Parcel as tagged fields, while the EventParcelCreator held in CREATOR builds instances back.
 */
package android.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Safe Parcelable to pass init params.
 */
public final class InitParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<InitParams> CREATOR = new EventParcelCreator();
    public final long clientVersion;
    public final long maxVersion;
    public final boolean useLocal;
    public final String logTag;
    public final String packageName;
    public final String moduleName;
    public final Bundle extras;

    public InitParams(long clientVersion, long maxVersion, boolean useLocal, String logTag, String packageName, String moduleName, Bundle extras) {
        this.clientVersion = clientVersion;
        this.maxVersion = maxVersion;
        this.useLocal = useLocal;
        this.logTag = logTag;
        this.packageName = packageName;
        this.moduleName = moduleName;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The field ids 1 to 7 written between the begin and finish calls must match the ids the
        // CREATOR reads back, so renumbering only one side breaks decoding.
        int header = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeLong(out, 1, this.clientVersion);
        ParcelWriter.writeLong(out, 2, this.maxVersion);
        ParcelWriter.writeBoolean(out, 3, this.useLocal);
        ParcelWriter.writeString(out, 4, this.logTag, false);
        ParcelWriter.writeString(out, 5, this.packageName, false);
        ParcelWriter.writeString(out, 6, this.moduleName, false);
        ParcelWriter.writeBundle(out, 7, this.extras, false);
        // Closes the object using the value returned by beginObjectHeader, so it must come after
        // every field write.
        ParcelWriter.finishObjectHeader(out, header);
    }
}
