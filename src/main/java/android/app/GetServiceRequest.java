/*
 * Parcelable request describing a client that asks a Play services service for an interface:
 * client id and version, package name, an account or account accessor binder, scopes, extras and
 * feature lists. The public constructor builds a version 4 request with the current client version
 * and authenticated set. The package-private constructor rebuilds one from parcel fields.
 * writeToParcel writes each field under a fixed numeric id.
 */
package android.app;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public class GetServiceRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new GetServiceRequestCreator();
    private final int version;

    /**
     * Package name, account, accessor, scopes, extras and features stay null here; they are
     * package-visible fields for other code to set.
     */
    public GetServiceRequest(int clientId) {
        this.version = 4;
        this.clientVersion = Availability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        this.clientId = clientId;
        this.authenticated = true;
    }

    GetServiceRequest(
            int version, int clientId, int clientVersion, String packageName, IBinder ac, Scope[] scopes,
            Bundle extras, Account account, NamedVersion[] features, NamedVersion[] experimentalFamilyFeatures,
            boolean authenticated) {
        this.version = version;
        this.clientId = clientId;
        this.clientVersion = clientVersion;
        // A package name equal to the Play services package is replaced by the string literal, so
        // the stored reference is that constant rather than the caller's instance.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        // Requests older than version 2 carry no Account, so one is resolved through
        // AccountAccessor.getAccountSafe on the binder and accountAccessor stays null; from
        // version 2 the binder and account are stored as received.
        if (version < 2) {
            this.account = ac != null ? AccountAccessor.getAccountSafe(IAccountAccessor.Stub.asInterface(ac)) : null;
        } else {
            this.accountAccessor = ac;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.features = features;
        this.optionalFeatures = experimentalFamilyFeatures;
        this.authenticated = authenticated;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, this.version);
        ParcelWriter.writeInt(out, 2, this.clientId);
        ParcelWriter.writeInt(out, 3, this.clientVersion);
        ParcelWriter.writeString(out, 4, this.packageName, false);
        ParcelWriter.writeBinder(out, 5, this.accountAccessor, false);
        ParcelWriter.writeTypedArray(out, 6, this.scopes, flags, false);
        ParcelWriter.writeBundle(out, 7, this.extras, false);
        ParcelWriter.writeParcelable(out, 8, this.account, flags, false);
        // Field ids run from 1 to 12 with 9 unused; the creator has to read back the same ids.
        ParcelWriter.writeTypedArray(out, 10, this.features, flags, false);
        ParcelWriter.writeTypedArray(out, 11, this.optionalFeatures, flags, false);
        ParcelWriter.writeBoolean(out, 12, this.authenticated);
        ParcelWriter.finishObjectHeader(out, header);
    }

    private int clientVersion;
    String packageName;
    private final int clientId;
    IBinder accountAccessor;
    Scope[] scopes;
    Bundle extras;
    Account account;
    NamedVersion[] features;
    NamedVersion[] optionalFeatures;
    private boolean authenticated;
}
