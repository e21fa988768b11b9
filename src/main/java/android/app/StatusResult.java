/*
 * Parcelable result that wraps a single Status. It is written as a safe-parcel object whose only
 * field, id 1, holds the status, and StatusResultCreator reads it back.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends AbstractSafeParcelable
    implements Result
{

    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    /**
     * Instance built once in the static initializer.
     */
    private static final StatusResult DEFAULT;
    private final Status status;

    public StatusResult(Status status1)
    {
        status = status1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        // beginObjectHeader returns the start position that finishObjectHeader needs in order to
        // close the object after field 1 is written.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, getStatus(), i, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Status getStatus()
    {
        return status;
    }

    static 
    {
        DEFAULT = new StatusResult(Status.aPx);
    }
}
