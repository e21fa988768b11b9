// Stand-in for Play services' measurement per-event aggregate record (zzac: lifetime count, timestamps and sampling state of an event name); compile-only.
package android.app;

public class EventAggregate {
    public final String appId;
    public final String name;
    public final long lifetimeCount;
    public final long currentBundleCount;
    public final long currentSessionCount;
    public final long lastEventTimestamp;
    public final long lastBundledTimestamp;
    public final Long lastBundledDay;
    public final Long lastSampledComplexEventId;
    public final Long lastSamplingRate;
    public final Boolean lastExemptFromSampling;

    public EventAggregate(String appId, String name, long lifetimeCount, long currentBundleCount, long lastEventTimestamp,
            long lastBundledTimestamp, Long lastBundledDay, Long lastSampledComplexEventId, Long lastSamplingRate,
            Boolean lastExemptFromSampling) {
        this(appId, name, lifetimeCount, currentBundleCount, 0L, lastEventTimestamp, lastBundledTimestamp, lastBundledDay,
                lastSampledComplexEventId, lastSamplingRate, lastExemptFromSampling);
    }

    public EventAggregate(String appId, String name, long lifetimeCount, long currentBundleCount, long currentSessionCount,
            long lastEventTimestamp, long lastBundledTimestamp, Long lastBundledDay, Long lastSampledComplexEventId,
            Long lastSamplingRate, Boolean lastExemptFromSampling) {
        // This stub checks nothing, unlike the library's record, which throws when appId or name
        // is empty or a count is negative.
        this.appId = appId;
        this.name = name;
        this.lifetimeCount = lifetimeCount;
        this.currentBundleCount = currentBundleCount;
        this.currentSessionCount = currentSessionCount;
        this.lastEventTimestamp = lastEventTimestamp;
        this.lastBundledTimestamp = lastBundledTimestamp;
        this.lastBundledDay = lastBundledDay;
        this.lastSampledComplexEventId = lastSampledComplexEventId;
        this.lastSamplingRate = lastSamplingRate;
        this.lastExemptFromSampling = lastExemptFromSampling;
    }

    public EventAggregate withTimestamp(long timestamp) {
        return new EventAggregate(appId, name, lifetimeCount + 1, currentBundleCount + 1, currentSessionCount + 1, timestamp,
                lastBundledTimestamp, lastBundledDay, lastSampledComplexEventId, lastSamplingRate, lastExemptFromSampling);
    }

    public EventAggregate withBundledTimestamp(long timestamp, long day) {
        return new EventAggregate(appId, name, lifetimeCount, currentBundleCount, currentSessionCount, lastEventTimestamp,
                timestamp, Long.valueOf(day), lastSampledComplexEventId, lastSamplingRate, lastExemptFromSampling);
    }

    public EventAggregate withSamplingInfo(Long sampledComplexEventId, Long samplingRate, Boolean exemptFromSampling) {
        return new EventAggregate(appId, name, lifetimeCount, currentBundleCount, currentSessionCount, lastEventTimestamp,
                lastBundledTimestamp, lastBundledDay, sampledComplexEventId, samplingRate, exemptFromSampling);
    }
}
