/*
 * An in-memory key/value store built from nested maps and fed by pushes. On construction it asks
 * its backend to load stored entries; DataLayerCallback replays them and releases loadedLatch, and
 * push waits on that latch. processPush queues each update, merges queued maps into dataMap under
 * dotted keys and notifies every listener. When an update carries gtm.lifetime, its flattened leaf
 * values go to the backend's dispatch with that lifetime in milliseconds.
 */
package android.app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataLayer {
    /**
     * Sentinel for list merges: an element equal to NO_VALUE leaves the matching target element
     * unchanged.
     */
    public static final Object NO_VALUE = new Object();
    /**
     * Used as a concurrent set of listeners; the Integer values are ignored.
     */
    private final ConcurrentHashMap<PushListener, Integer> listeners;
    /**
     * Guarded by synchronizing on the map itself; values may be nested maps and lists.
     */
    private final Map<String, Object> dataMap;
    /**
     * Reentrant so a listener that pushes from inside onPush re-enters processPush on the same
     * thread, where its map is only queued.
     */
    private final ReentrantLock lock;
    private final LinkedList<Map<String, Object>> pendingMaps;
    private final Backend backend;
    final CountDownLatch loadedLatch;

    interface Backend {
        void requestLoad(LoadCallback callback);

        void dispatch(List<KeyValue> list, long lifetimeMs);
    }

    interface PushListener {
        void onPush(Map<String, Object> map);
    }

    /**
     * A flattened entry: a dotted path such as "a.b" and its leaf value. toString, equals and
     * hashCode need a non-null key and value.
     */
    static final class KeyValue {
        public final String key;
        public final Object mValue;

        KeyValue(String key, Object mValue) {
            this.key = key;
            this.mValue = mValue;
        }

        @Override
        public final String toString() {
            String s = this.key;
            String value = String.valueOf(this.mValue.toString());
            // The extra 13 is the length of "Key: " (5) plus " value: " (8).
            return new StringBuilder((String.valueOf(s).length() + 13) + String.valueOf(value).length()).append("Key: ").append(s).append(" value: ").append(value).toString();
        }

        @Override
        public final int hashCode() {
            return Arrays.hashCode(new Integer[]{Integer.valueOf(this.key.hashCode()), Integer.valueOf(this.mValue.hashCode())});
        }

        @Override
        public final boolean equals(Object other) {
            if (!(other instanceof KeyValue)) {
                return false;
            }
            KeyValue otherKeyValue = (KeyValue) other;
            return this.key.equals(otherKeyValue.key) && this.mValue.equals(otherKeyValue.mValue);
        }
    }

    DataLayer() {
        this(new NullBackend());
    }

    /**
     * requestLoad is called last because a backend may call back at once, as NullBackend does, and
     * the replay needs the lock, queue and latch set.
     */
    DataLayer(Backend backend) {
        this.backend = backend;
        this.listeners = new ConcurrentHashMap();
        this.dataMap = new HashMap();
        this.lock = new ReentrantLock();
        this.pendingMaps = new LinkedList();
        this.loadedLatch = new CountDownLatch(1);
        this.backend.requestLoad(new DataLayerCallback(this));
    }

    @Override
    public String toString() {
        String str;
        synchronized (this.dataMap) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> entry : this.dataMap.entrySet()) {
                sb.append(String.format("{\n\tKey: %s\n\tValue: %s\n}\n", entry.getKey(), entry.getValue()));
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Blocks until the initial load has been replayed. If interrupted while waiting, it logs and
     * processes the update anyway.
     */
    public void push(Map<String, Object> update) {
        try {
            this.loadedLatch.await();
        } catch (InterruptedException e) {
            TagManagerLog.warn("DataLayer.push: unexpected InterruptedException");
        }
        processPush(update);
    }

    final void processPush(Map<String, Object> update) {
        Long lifetime;
        this.lock.lock();
        try {
            this.pendingMaps.offer(update);
            // Only the outermost call drains the queue; re-entrant pushes are queued.
            if (this.lock.getHoldCount() == 1) {
                int maxItems = 0;
                while (true) {
                    // The drain handles queued maps in the order they were offered.
                    Map<String, Object> pendingUpdate = (Map) this.pendingMaps.poll();
                    if (pendingUpdate == null) {
                        break;
                    }
                    synchronized (this.dataMap) {
                        for (String key : pendingUpdate.keySet()) {
                            // Each top-level key may be dotted: {"a.b": 1} is expanded to {a: {b:
                            // 1}} before merging.
                            mergeMaps(toNestedMap(key, pendingUpdate.get(key)), this.dataMap);
                        }
                    }
                    // Listeners get the map as pushed, unexpanded. They are called with the lock
                    // held but outside the dataMap monitor.
                    for (PushListener listener : this.listeners.keySet()) {
                        listener.onPush(pendingUpdate);
                    }
                    maxItems++;
                    // The 501st map handled in one drain clears the queue and throws; the finally
                    // block still releases the lock.
                    if (maxItems > 500) {
                        this.pendingMaps.clear();
                        throw new RuntimeException("Seems like an infinite loop of pushing to the data layer");
                    }
                }
            }
            Object obj = update;
            // Walks "gtm" then "lifetime", so only the nested form {gtm: {lifetime: ...}} is
            // found; a literal top-level key "gtm.lifetime" is not.
            for (String key2 : LIFETIME_KEY_PATH) {
                if (obj instanceof Map) {
                    obj = ((Map) obj).get(key2);
                } else {
                    obj = null;
                }
            }
            if (obj != null) {
                lifetime = parseLifetime(obj.toString());
            } else {
                lifetime = null;
            }
            if (lifetime != null) {
                // For {gtm: {lifetime: "1h"}, a: {b: 1}} this sends [Key "a.b" value 1] with
                // lifetime 3600000.
                ArrayList codes = new ArrayList();
                collectCodes(update, "", codes);
                this.backend.dispatch(codes, lifetime);
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Depth-first flattening: maps are descended with their keys joined by dots, the root adding
     * no leading dot, and every other value, lists included, becomes one KeyValue. Only the exact
     * path "gtm.lifetime" is left out.
     */
    private final void collectCodes(Map<String, Object> update, String path, Collection<KeyValue> codes) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            String separator = path.length() == 0 ? "" : ".";
            String key = String.valueOf(entry.getKey());
            String candidatePath = new StringBuilder((String.valueOf(path).length() + separator.length()) + key.length()).append(path).append(separator).append(key).toString();
            if (entry.getValue() instanceof Map) {
                collectCodes((Map) entry.getValue(), candidatePath, codes);
            } else if (!candidatePath.equals("gtm.lifetime")) {
                codes.add(new KeyValue(candidatePath, entry.getValue()));
            }
        }
    }

    private static final String[] LIFETIME_KEY_PATH = "gtm.lifetime".split("\\.");
    /**
     * A count, optional spaces and an optional unit letter; matches() requires the whole string to
     * fit.
     */
    private static final Pattern LIFETIME_PATTERN = Pattern.compile("(\\d+)\\s*([smhd]?)");

    // Returns the lifetime in milliseconds, or null if it cannot be parsed or is not positive.
    private static Long parseLifetime(String lifetimeString) {
        Matcher m = LIFETIME_PATTERN.matcher(lifetimeString);
        long lifetime = 0;
        if (!m.matches()) {
            String text = String.valueOf(lifetimeString);
            TagManagerLog.info(text.length() != 0 ? "unknown _lifetime: ".concat(text) : new String("unknown _lifetime: "));
            return null;
        }
        try {
            // A count too large for a long leaves lifetime at 0, so the check below rejects it as
            // non-positive.
            lifetime = Long.parseLong(m.group(1));
        } catch (NumberFormatException e) {
            String text = String.valueOf(lifetimeString);
            TagManagerLog.warn(text.length() != 0 ? "illegal number in _lifetime value: ".concat(text) : new String("illegal number in _lifetime value: "));
        }
        if (lifetime <= 0) {
            String text = String.valueOf(lifetimeString);
            TagManagerLog.info(text.length() != 0 ? "non-positive _lifetime: ".concat(text) : new String("non-positive _lifetime: "));
            return null;
        }
        String units = m.group(2);
        if (units.length() == 0) {
            // With no unit the count is already milliseconds: "250" yields 250.
            return Long.valueOf(lifetime);
        }
        switch (units.charAt(0)) {
            case 'd':
                return Long.valueOf(lifetime * 1000 * 60 * 60 * 24);
            case 'h':
                return Long.valueOf(lifetime * 1000 * 60 * 60);
            case 'm':
                // "90m" yields 90 × 60000 = 5400000 ms.
                return Long.valueOf(lifetime * 1000 * 60);
            case 's':
                return Long.valueOf(lifetime * 1000);
            default:
                String text = String.valueOf(lifetimeString);
                TagManagerLog.warn(text.length() != 0 ? "unknown units in _lifetime: ".concat(text) : new String("unknown units in _lifetime: "));
                return null;
        }
    }

    /**
     * Adding a listener that is already registered still leaves a single entry.
     */
    final void addListener(PushListener listener) {
        this.listeners.put(listener, Integer.valueOf(0));
    }

    /**
     * Builds one nested path from a dotted key: ("a.b.c", v) gives {a: {b: {c: v}}}, and a key
     * without dots gives {key: v}.
     */
    static Map<String, Object> toNestedMap(String key, Object value) {
        Map<String, Object> topMap = new HashMap<>();
        String[] splitKeys = key.toString().split("\\.");
        Map<String, Object> lastNestedMap = topMap;
        for (int i = 0; i < splitKeys.length - 1; i++) {
            Map<String, Object> nextMap = new HashMap<>();
            lastNestedMap.put(splitKeys[i], nextMap);
            lastNestedMap = nextMap;
        }
        lastNestedMap.put(splitKeys[splitKeys.length - 1], value);
        return topMap;
    }

    /**
     * Lists and maps are merged recursively into containers in the target, and a target value of
     * another type is first replaced by a new empty container, so nested source containers are
     * copied rather than shared. Any other value overwrites the target entry.
     */
    private final void mergeMaps(Map<String, Object> source, Map<String, Object> target) {
        for (String key : source.keySet()) {
            Object value = source.get(key);
            if (value instanceof List) {
                if (!(target.get(key) instanceof List)) {
                    target.put(key, new ArrayList());
                }
                mergeLists((List) value, (List) target.get(key));
            } else if (value instanceof Map) {
                if (!(target.get(key) instanceof Map)) {
                    target.put(key, new HashMap());
                }
                mergeMaps((Map) value, (Map) target.get(key));
            } else {
                target.put(key, value);
            }
        }
    }

    /**
     * The target is padded with nulls to the source length and keeps any extra trailing elements.
     * Target [1, 2, 3] merged with [NO_VALUE, 5] becomes [1, 5, 3].
     */
    private final void mergeLists(List<Object> source, List<Object> target) {
        while (target.size() < source.size()) {
            target.add(null);
        }
        for (int i = 0; i < source.size(); i++) {
            Object value = source.get(i);
            if (value instanceof List) {
                if (!(target.get(i) instanceof List)) {
                    target.set(i, new ArrayList());
                }
                mergeLists((List) value, (List) target.get(i));
            } else if (value instanceof Map) {
                if (!(target.get(i) instanceof Map)) {
                    target.set(i, new HashMap());
                }
                mergeMaps((Map) value, (Map) target.get(i));
            } else if (value != NO_VALUE) {
                target.set(i, value);
            }
        }
    }
}
