/*
 * Abstract base whose subclasses remove entries by int id; the static WeakHashMap does not keep
 * its Object keys alive.
 */
package android.app;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

public abstract class ClientRegistry {

    @GuardedBy("sLock")
    private static final Map<Object, ClientRegistry> INSTANCES = new WeakHashMap<>();

    private static final Object LOCK = new Object();


    public abstract void remove(int id);
}
