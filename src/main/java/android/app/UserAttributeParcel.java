/*
 * Parcelable record of one user attribute: a non-empty name, a timestamp, an origin and at most
 * one value, held as a Long, Double or String. getValue returns whichever typed field is set.
 * writeToParcel writes fields 1 to 8 inside an object header.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttributeParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new DataRecordCreator();
    /**
     * Written as field 1; the other constructors set 2, while the all-arguments constructor keeps
     * whatever it is given.
     */
    private final int versionCode;
    public final String name;
    public final long timestamp;
    public final Long longValue;
    /**
     * Every constructor leaves this null.
     */
    private final Float floatValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String origin;

    UserAttributeParcel(UserProperty keyValueRecord) {
        // The property's expiryTime becomes timestamp and its category becomes origin.
        this(keyValueRecord.name, keyValueRecord.expiryTime, keyValueRecord.value, keyValueRecord.category);
    }

    UserAttributeParcel(String name, long timestamp, Object value, String origin) {
        Preconditions.checkNotEmpty(name);
        this.versionCode = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        // A null value is allowed and leaves every typed field null, so getValue returns null.
        if (value == null) {
            this.longValue = null;
            this.floatValue = null;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        }
        if (value instanceof Long) {
            this.longValue = (Long) value;
            this.floatValue = null;
            this.doubleValue = null;
            this.stringValue = null;
            return;
        } else if (value instanceof String) {
            this.longValue = null;
            this.floatValue = null;
            this.doubleValue = null;
            this.stringValue = (String) value;
            return;
        } else if (value instanceof Double) {
            this.longValue = null;
            this.floatValue = null;
            this.doubleValue = (Double) value;
            this.stringValue = null;
            return;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    // The timestamp and origin arguments are not stored.
    UserAttributeParcel(String name, long timestamp, String origin) {
        Preconditions.checkNotEmpty(name);
        this.versionCode = 2;
        this.name = name;
        this.timestamp = 0;
        this.longValue = null;
        this.floatValue = null;
        this.doubleValue = null;
        this.stringValue = null;
        this.origin = null;
    }

    UserAttributeParcel(int versionCode, String name, long timestamp, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.versionCode = versionCode;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.floatValue = null;
        // Version 1 carried the value as a float; it is kept as a double.
        if (versionCode == 1) {
            // For example, a version-1 float 1.5f becomes the Double 1.5, which getValue then
            // returns.
            this.doubleValue = floatValue != null ? Double.valueOf(floatValue.doubleValue()) : null;
        } else {
            this.doubleValue = doubleValue;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    public final Object getValue() {
        // Checks Long, then Double, then String. The all-arguments constructor may set several of
        // these, in which case the first in this order wins.
        if (this.longValue != null) {
            return this.longValue;
        }
        if (this.doubleValue != null) {
            return this.doubleValue;
        }
        if (this.stringValue != null) {
            return this.stringValue;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeLong(parcel, 3, this.timestamp);
        ParcelWriter.writeLongObject(parcel, 4, this.longValue, false);
        // Field 5 is always written as null; a former float value travels as a double in field 8.
        ParcelWriter.writeFloatObject(parcel, 5, null, false);
        ParcelWriter.writeString(parcel, 6, this.stringValue, false);
        ParcelWriter.writeString(parcel, 7, this.origin, false);
        ParcelWriter.writeDoubleObject(parcel, 8, this.doubleValue, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
