// Stand-in for Play services' measurement daily event counters (zzw: counts read by the upload controller's limits); compile-only.
package android.app;

public class EventCounts {
    public long dailyEventsCount;
    public long dailyPublicEventsCount;
    public long dailyConversionsCount;
    public long dailyErrorEventsCount;
    public long dailyRealtimeEventsCount;
}
