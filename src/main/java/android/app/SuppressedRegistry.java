/*
 * Maps each throwable, weakly and by identity, to a list of its suppressed throwables, so an entry
 * can be dropped once its throwable is collected.
 */
package android.app;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressedRegistry {
    private final ConcurrentHashMap<IdentityWeakKey, List<Throwable>> suppressedMap = new ConcurrentHashMap<>(16, 0.75f, 10);
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

    public final List<Throwable> getSuppressed(Throwable t, boolean empty) {
        // Drop entries whose throwables have been collected
        for (Reference<? extends Throwable> ref = referenceQueue.poll();
             ref != null;
             ref = referenceQueue.poll() ) {
            // Keys whose throwables were collected come off the queue here, and removing them
            // keeps dead entries from piling up in the map.
            suppressedMap.remove(ref);
        }
        IdentityWeakKey key = new IdentityWeakKey(t, null);
        List<Throwable> list = suppressedMap.get(key);
        if (!empty || list != null) {
            return list;
        }
        List<Throwable> created = new Vector<>();
        // putIfAbsent settles races: if another thread stored a list first, its list is returned
        // and the new one is discarded.
        list = suppressedMap.putIfAbsent(new IdentityWeakKey(t, referenceQueue), created);
        return list == null ? created : list;
    }
}
