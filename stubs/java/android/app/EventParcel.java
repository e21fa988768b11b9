// Stand-in for Play services' measurement EventParcel (one logged event sent to the measurement
// service); compile-only.
package android.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EventParcel> CREATOR = new Parcelable.Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            Bundle params = parcel.readBundle(EventParcel.class.getClassLoader());
            return new EventParcel(name, new EventParams(params == null ? new Bundle() : params), parcel.readString(), parcel.readLong());
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    public EventParcel(EventParcel other, long timestamp) {
        this(other.name, other.params, other.origin, timestamp);
    }

    /**
     * This stub writes the four fields in plain order with no SafeParcel header or field ids,
     * unlike the library's safe-parcelable classes, so its parcels don't match their wire format.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeBundle(params == null ? null : params.getBundle());
        parcel.writeString(origin);
        parcel.writeLong(timestamp);
    }

    @Override
    public String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }
}
