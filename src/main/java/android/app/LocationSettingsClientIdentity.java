/*
 * Parcelable value of three strings, written in safe-parcel form under field ids 1, 2 and 5 and
 * read back by LocationSettingsClientIdentityCreator.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationSettingsClientIdentity extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LocationSettingsClientIdentity> CREATOR = new LocationSettingsClientIdentityCreator();
    private final String tag;
    private final String packageName;
    private final String moduleId;

    /**
     * The argument order is tag, package name, module id, which is not the order of the field ids.
     */
    LocationSettingsClientIdentity(String tag, String packageName, String moduleId) {
        this.tag = tag;
        this.packageName = packageName;
        this.moduleId = moduleId;
    }

    @Override
    public final void writeToParcel(Parcel local, int flags) {
        // The returned position is passed to finishObjectHeader, which closes the header after all
        // fields are written.
        int dst = ParcelWriter.beginObjectHeader(local);
        // These ids must match the ones read by LocationSettingsClientIdentityCreator.
        ParcelWriter.writeString(local, 1, packageName, false);
        ParcelWriter.writeString(local, 2, moduleId, false);
        ParcelWriter.writeString(local, 5, tag, false);
        ParcelWriter.finishObjectHeader(local, dst);

    }
}
