/*
 * Parcelable name and version pair whose version is a long, with an older int version code kept as
 * a fallback. getVersion returns the long unless it is -1. Equality, hashing, printing and the
 * parcel's field 3 all go through getVersion, so an object using the fallback behaves as if its
 * code were the version.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public class NamedVersion extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<NamedVersion> CREATOR;
    private final String name;
    @Deprecated
    private final int versionCode;
    private final long version;
    
    public NamedVersion(final String name, final int versionCode, final long version) {
        this.name = name;
        this.versionCode = versionCode;
        this.version = version;
    }
    
    public String getName() {
        return this.name;
    }
    
    public long getVersion() {
        // For example, version -1 with versionCode 7 gives 7, while version 9 gives 9 whatever the
        // code is.
        return (this.version == -1L) ? this.versionCode : this.version;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        final int beginHeader = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 1, this.getName(), false);
        // Field 2 keeps the raw code; field 3 holds the resolved version, so -1 is written there
        // only if versionCode is -1 too.
        ParcelWriter.writeInt(parcel, 2, this.versionCode);
        ParcelWriter.writeLong(parcel, 3, this.getVersion());
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o instanceof NamedVersion) {
            final NamedVersion namedVersion = (NamedVersion)o;
            // Names match when they are equal or both null, and versions are compared after
            // resolution, so ("a", 7, -1) equals ("a", 0, 7).
            if (((this.getName() != null && this.getName().equals(namedVersion.getName())) || (this.getName() == null && namedVersion.getName() == null)) && this.getVersion() == namedVersion.getVersion()) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        return Objects.hashCode(this.getName(), this.getVersion());
    }
    
    @Override
    public String toString() {
        return Objects.toStringHelper(this).addField("name", this.getName()).addField("version", this.getVersion()).toString();
    }
    
    static {
        CREATOR = new NamedTimeCreator();
    }
}
