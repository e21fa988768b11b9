// Stand-in for Phenotype's process-wide flag cache (com.google.android.gms.phenotype.PhenotypeFlag):
// invalidateAll() starts a new cache generation so later reads load afresh.
package android.app;

import java.util.concurrent.atomic.AtomicInteger;

public final class FlagCache {
    private static final AtomicInteger generation = new AtomicInteger();

    private FlagCache() {
    }

    public static void invalidateAll() {
        generation.incrementAndGet();
    }

    public static int generation() {
        return generation.get();
    }
}
