// Stand-in for Play services' measurement ConditionalUserPropertyParcel (a user property set when
// a trigger event arrives); compile-only. ConfigCreator (in tree) is its creator.
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConditionalPropertyParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConditionalPropertyParcel> CREATOR = new ConfigCreator();

    public String packageName;
    public String category;
    public UserAttributeParcel userAttribute;
    public long creationTimestamp;
    public boolean active;
    public String triggerEventName;
    public EventParcel timedOutEvent;
    public long triggerTimeout;
    public EventParcel triggeredEvent;
    public long timeToLive;
    public EventParcel expiredEvent;

    public ConditionalPropertyParcel(ConditionalPropertyParcel other) {
        this(other.packageName, other.category, other.userAttribute, other.creationTimestamp, other.active, other.triggerEventName,
                other.timedOutEvent, other.triggerTimeout, other.triggeredEvent, other.timeToLive, other.expiredEvent);
    }

    public ConditionalPropertyParcel(String packageName, String category, UserAttributeParcel userAttribute, long creationTimestamp,
            boolean active, String triggerEventName, EventParcel timedOutEvent, long triggerTimeout, EventParcel triggeredEvent,
            long timeToLive, EventParcel expiredEvent) {
        this.packageName = packageName;
        this.category = category;
        this.userAttribute = userAttribute;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, packageName, false);
        ParcelWriter.writeString(parcel, 3, category, false);
        ParcelWriter.writeParcelable(parcel, 4, userAttribute, flags, false);
        ParcelWriter.writeLong(parcel, 5, creationTimestamp);
        ParcelWriter.writeBoolean(parcel, 6, active);
        ParcelWriter.writeString(parcel, 7, triggerEventName, false);
        ParcelWriter.writeParcelable(parcel, 8, timedOutEvent, flags, false);
        ParcelWriter.writeLong(parcel, 9, triggerTimeout);
        ParcelWriter.writeParcelable(parcel, 10, triggeredEvent, flags, false);
        ParcelWriter.writeLong(parcel, 11, timeToLive);
        ParcelWriter.writeParcelable(parcel, 12, expiredEvent, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
