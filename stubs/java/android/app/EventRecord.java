// Stand-in for Play services' measurement raw event record (zzy: an event with its origin, app, name, timestamps and params); compile-only.
package android.app;

import android.os.Bundle;

public class EventRecord {
    public final String origin;
    public final String packageName;
    public final String name;
    public final long timestamp;
    public final long previousTimestamp;
    public final EventParams params;

    public EventRecord(AppMeasurementCore owner, String origin, String packageName, String name, long timestamp,
            long previousTimestamp, Bundle params) {
        // Unlike the library's event record, this stub keeps the Bundle as given, including params
        // with null names or values, and ignores owner.
        this(origin, packageName, name, timestamp, previousTimestamp, new EventParams(params == null ? new Bundle() : new Bundle(params)));
    }

    private EventRecord(String origin, String packageName, String name, long timestamp, long previousTimestamp, EventParams params) {
        this.origin = origin;
        this.packageName = packageName;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.params = params;
    }

    public EventRecord withParams(AppMeasurementCore owner, long previousTimestamp) {
        return new EventRecord(origin, packageName, name, timestamp, previousTimestamp, params);
    }
}
