// Stand-in for Play services' com.google.android.gms.common.ConnectionResult, which the decompiled
// internals in android.app name without an import: the outcome of connecting to a service. Its creator is
// the in-tree IntentResultCreator.
package android.app;

import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionResult extends AbstractSafeParcelable {
    /**
     * SUCCESS is a ConnectionResult object in this stub, while in the library SUCCESS is the int
     * code 0 and only RESULT_SUCCESS is the object, so code that compares getErrorCode() with
     * SUCCESS does not compile against this stub.
     */
    public static final ConnectionResult SUCCESS = new ConnectionResult(0);
    /**
     * Only some of the library's status codes have constants here; names such as SERVICE_INVALID
     * and DEVELOPER_ERROR are left out.
     */
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int NETWORK_ERROR = 7;
    public static final int INTERNAL_ERROR = 8;
    public static final int CANCELED = 13;
    public static final int TIMEOUT = 14;
    public static final int INTERRUPTED = 15;
    public static final int API_UNAVAILABLE = 16;
    public static final int SIGN_IN_FAILED = 17;
    public static final int SERVICE_UPDATING = 18;

    public static final ConnectionResult RESULT_SUCCESS = SUCCESS;

    public static final Parcelable.Creator<ConnectionResult> CREATOR = (Parcelable.Creator) new IntentResultCreator();

    private final int version;
    private final int statusCode;
    private final PendingIntent resolution;
    private final String message;

    ConnectionResult(int version, int statusCode, PendingIntent resolution, String message) {
        this.version = version;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    public ConnectionResult(int statusCode) {
        this(statusCode, null, null);
    }

    public ConnectionResult(int statusCode, PendingIntent resolution) {
        this(statusCode, resolution, null);
    }

    public ConnectionResult(int statusCode, PendingIntent resolution, String message) {
        this(1, statusCode, resolution, message);
    }

    public int getErrorCode() {
        return statusCode;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public String getErrorMessage() {
        return message;
    }

    public boolean hasResolution() {
        return statusCode != 0 && resolution != null;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    public boolean isError() {
        return !isSuccess();
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (hasResolution()) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, version);
        ParcelWriter.writeInt(out, 2, statusCode);
        ParcelWriter.writeParcelable(out, 3, resolution, flags, false);
        ParcelWriter.writeString(out, 4, message, false);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConnectionResult)) {
            return false;
        }
        ConnectionResult r = (ConnectionResult) o;
        return statusCode == r.statusCode && java.util.Objects.equals(resolution, r.resolution)
                && java.util.Objects.equals(message, r.message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(statusCode, resolution, message);
    }

    @Override
    public String toString() {
        // The status code is printed as a bare number, while the library's toString prints its
        // name, such as SERVICE_MISSING.
        return "ConnectionResult{statusCode=" + statusCode + ", resolution=" + resolution + ", message=" + message + "}";
    }
}
