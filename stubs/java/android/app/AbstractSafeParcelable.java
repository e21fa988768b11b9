// Stand-in for Play services' com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable,
// which the decompiled internals in android.app name without an import.
package android.app;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
