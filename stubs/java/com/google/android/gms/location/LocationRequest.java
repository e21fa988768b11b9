// Stand-in for Play services' com.google.android.gms.location.LocationRequest: the quality of service a
// location request asks for. Its creator is the in-tree android.app.LocationRequestCreator; the app calls
// setPriority under its generated name jb.
package com.google.android.gms.location;

import android.app.LocationRequestCreator;
import android.app.ParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequest extends android.app.AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequest> CREATOR = (Parcelable.Creator) new LocationRequestCreator();

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private int priority;
    private long interval;
    private long fastestInterval;
    private boolean explicitFastestInterval;
    private long expireAt;
    private int numUpdates;
    private float smallestDisplacement;
    private long maxWaitTime;

    public LocationRequest() {
        this(PRIORITY_BALANCED_POWER_ACCURACY, 3600000L, 600000L, false, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, 0L);
    }

    public LocationRequest(int priority, long interval, long fastestInterval, boolean explicitFastestInterval,
            long expireAt, int numUpdates, float smallestDisplacement, long maxWaitTime) {
        this.priority = priority;
        this.interval = interval;
        this.fastestInterval = fastestInterval;
        this.explicitFastestInterval = explicitFastestInterval;
        this.expireAt = expireAt;
        this.numUpdates = numUpdates;
        this.smallestDisplacement = smallestDisplacement;
        this.maxWaitTime = maxWaitTime;
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        switch (priority) {
            case PRIORITY_HIGH_ACCURACY:
            case PRIORITY_BALANCED_POWER_ACCURACY:
            case PRIORITY_LOW_POWER:
            case PRIORITY_NO_POWER:
                this.priority = priority;
                return this;
            default:
                throw new IllegalArgumentException("invalid quality: " + priority);
        }
    }

    /** setPriority under its generated name. */
    public LocationRequest jb(int priority) {
        return setPriority(priority);
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        this.interval = millis;
        if (!explicitFastestInterval) {
            this.fastestInterval = (long) (millis / 6.0d);
        }
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        this.explicitFastestInterval = true;
        this.fastestInterval = millis;
        return this;
    }

    public long getMaxWaitTime() {
        return Math.max(maxWaitTime, interval);
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, priority);
        ParcelWriter.writeLong(out, 2, interval);
        ParcelWriter.writeLong(out, 3, fastestInterval);
        ParcelWriter.writeBoolean(out, 4, explicitFastestInterval);
        ParcelWriter.writeLong(out, 5, expireAt);
        ParcelWriter.writeInt(out, 6, numUpdates);
        ParcelWriter.writeFloat(out, 7, smallestDisplacement);
        ParcelWriter.writeLong(out, 8, maxWaitTime);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocationRequest)) {
            return false;
        }
        LocationRequest r = (LocationRequest) o;
        return priority == r.priority && interval == r.interval && fastestInterval == r.fastestInterval
                && explicitFastestInterval == r.explicitFastestInterval && expireAt == r.expireAt
                && numUpdates == r.numUpdates && smallestDisplacement == r.smallestDisplacement
                && getMaxWaitTime() == r.getMaxWaitTime();
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(priority, interval, smallestDisplacement, getMaxWaitTime());
    }

    @Override
    public String toString() {
        return "Request[priority=" + priority + " interval=" + interval + "ms fastest=" + fastestInterval
                + "ms num=" + numUpdates + "]";
    }
}
