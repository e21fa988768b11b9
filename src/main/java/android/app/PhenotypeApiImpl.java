/*
 * Holds a static cached version value, guarded by the class lock.
 */
package android.app;

import javax.annotation.concurrent.GuardedBy;

public final class PhenotypeApiImpl {
    @GuardedBy("PhenotypeApiImpl.class")
    private static long cachedVersion;
}
