/*
 * Holds one cached name/value pair with an offset, a persistence flag, a mutable expiry and a
 * header map; everything but the expiry is fixed at construction.
 */
package android.app;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CacheEntry {
    private final long offset;

    private final String mName;

    private final String mValue;

    private final boolean persistent;

    private long expiry;

    private final Map<String, String> mHeaders;

    public CacheEntry(long offset, String str, String str2, boolean persistent, long expiry, Map<String, String> map) {
        // Both name and value must pass Preconditions.checkNotEmpty before any field is set.
        Preconditions.checkNotEmpty(str);
        Preconditions.checkNotEmpty(str2);
        this.offset = offset;
        this.mName = str;
        this.mValue = str2;
        this.persistent = persistent;
        this.expiry = expiry;
        // A non-null map is copied, so later changes to the caller's map do not reach this entry;
        // null becomes Collections.emptyMap(), which is immutable, so getHeaders never returns
        // null.
        if (map != null) {
            this.mHeaders = new HashMap<>(map);
        } else {
            this.mHeaders = Collections.emptyMap();
        }
    }

    public final long getOffset() {
        return this.offset;
    }

    public final String getName() {
        return this.mName;
    }

    public final String getValue() {
        return this.mValue;
    }

    public final boolean isPersistent() {
        return this.persistent;
    }

    public final long getExpiry() {
        return this.expiry;
    }

    public final void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public final Map<String, String> getHeaders() {
        return this.mHeaders;
    }
}
