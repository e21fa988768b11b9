package android.app;

import java.util.Collection;

public interface eum {
    /**
     * The wildcard lets implementations return a collection of any eul subtype.
     */
    Collection<? extends eul> getKits();
}
