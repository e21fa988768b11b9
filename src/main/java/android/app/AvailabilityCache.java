/*
 * Memoizes Google Play services availability results per minimum APK version. checkAvailability
 * first tries an exact cache hit, then infers a result of 0 from any larger cached version that
 * returned 0, and queries the Availability instance only when neither applies. flush clears every
 * entry.
 */
package android.app;

import android.content.Context;
import android.util.SparseIntArray;

public class AvailabilityCache {
    private final SparseIntArray resultCache;
    private Availability availability;

    public AvailabilityCache() {
        this(GoogleApiAvailability.getInstance());
    }

    public AvailabilityCache(Availability availability) {
        this.resultCache = new SparseIntArray();
        Preconditions.checkNotNull(availability);
        this.availability = availability;
    }

    /**
     * Clients that don't require Google Play services get 0 at once. Example: the cache holds
     * {12000: 0}; a client needing 11000 misses the exact lookup, finds 12000 > 11000 with result
     * 0, and gets 0 without a query.
     */
    public int checkAvailability(Context context, Api.Client client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        int minVersion = client.getMinApkVersion();

        // -1 marks a missing entry, so a stored result of -1 is never served from the cache.
        int availabilityResult = this.resultCache.get(minVersion, -1);
        if (availabilityResult != -1) {
            return availabilityResult;
        }
        // A higher version already known to be available implies this one is available too.
        for (int i = 0; i < this.resultCache.size(); i++) {
            int cachedMinVersion = this.resultCache.keyAt(i);
            if (cachedMinVersion > minVersion && this.resultCache.get(cachedMinVersion) == 0) {
                availabilityResult = 0;
                break;
            }
        }
        if (availabilityResult == -1) {
            availabilityResult = this.availability.isGooglePlayServicesAvailable(context, minVersion);
        }
        // Inferred results are stored too, so the next lookup for this version is a direct hit.
        this.resultCache.put(minVersion, availabilityResult);
        return availabilityResult;
    }

    public void flush() {
        this.resultCache.clear();
    }

}
