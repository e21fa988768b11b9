// Stand-in for Play services' com.google.android.gms.common.api.Status: a status code with an optional
// message and resolution. The decompiled internals use its generated names (aPx success, yb isSuccess,
// ya hasResolution, yJ message); its creator is the in-tree StatusCreator.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Result;
import android.app.StatusCreator;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status extends android.app.AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<Status> CREATOR = (Parcelable.Creator) new StatusCreator();

    public static final Status RESULT_SUCCESS = new Status(0);
    public static final Status RESULT_INTERRUPTED = new Status(14);
    public static final Status RESULT_INTERNAL_ERROR = new Status(8);
    public static final Status RESULT_TIMEOUT = new Status(15);
    public static final Status RESULT_CANCELED = new Status(16);
    public static final Status RESULT_DEAD_CLIENT = new Status(18);

    // generated names
    public static final Status aPx = RESULT_SUCCESS;
    public static final Status aPB = RESULT_CANCELED;
    public static final Status aPz = RESULT_INTERNAL_ERROR;

    private final int version;
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent pendingIntent;

    public Status(int version, int statusCode, String statusMessage, PendingIntent pendingIntent) {
        this.version = version;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
    }

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, String statusMessage) {
        this(1, statusCode, statusMessage, null);
    }

    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent) {
        this(1, statusCode, statusMessage, pendingIntent);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public PendingIntent getResolution() {
        return pendingIntent;
    }

    public boolean hasResolution() {
        return pendingIntent != null;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    public boolean isCanceled() {
        return statusCode == 16;
    }

    public String yJ() {
        return getStatusMessage();
    }

    public boolean ya() {
        return hasResolution();
    }

    public boolean yb() {
        return isSuccess();
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (hasResolution()) {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = android.app.ParcelWriter.beginObjectHeader(out);
        android.app.ParcelWriter.writeInt(out, 1, statusCode);
        android.app.ParcelWriter.writeString(out, 2, statusMessage, false);
        android.app.ParcelWriter.writeParcelable(out, 3, pendingIntent, flags, false);
        android.app.ParcelWriter.writeInt(out, 1000, version);
        android.app.ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Status)) {
            return false;
        }
        Status s = (Status) o;
        return version == s.version && statusCode == s.statusCode
                && java.util.Objects.equals(statusMessage, s.statusMessage)
                && java.util.Objects.equals(pendingIntent, s.pendingIntent);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(version, statusCode, statusMessage, pendingIntent);
    }

    @Override
    public String toString() {
        // Prints the bare number and leaves out the message, unlike the library class, which
        // prints the message or else the code's name, such as SUCCESS.
        return "Status{statusCode=" + statusCode + ", resolution=" + pendingIntent + "}";
    }
}
