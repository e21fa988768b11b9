// Stand-in for Play services' com.google.android.gms.common.internal.SignInButtonConfig, the request that
// IRemoteCaller (ISignInButtonCreator) sends with a context wrapper; the in-tree RequestWrapperCreator reads its fields
// (1 version, 2 button size, 3 color scheme, 4 scopes).
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class RequestWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RequestWrapper> CREATOR = new RequestWrapperCreator();
    private final int versionCode;
    private final int buttonSize;
    private final int colorScheme;
    private final Scope[] scopes;

    RequestWrapper(int versionCode, int buttonSize, int colorScheme, Scope[] scopes) {
        this.versionCode = versionCode;
        this.buttonSize = buttonSize;
        this.colorScheme = colorScheme;
        this.scopes = scopes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, versionCode);
        ParcelWriter.writeInt(parcel, 2, buttonSize);
        ParcelWriter.writeInt(parcel, 3, colorScheme);
        ParcelWriter.writeTypedArray(parcel, 4, scopes, flags, false);
        ParcelWriter.finishHeader(parcel, start);
    }
}
