/*
 * Holds one process-wide pool of two threads, created when the class is first loaded and named
 * through CountingThreadFactory, shared by every caller of getExecutor.
 */
package android.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {

    private static final ExecutorService executor;

    static {
        executor = Executors.newFixedThreadPool(2,
                new CountingThreadFactory("GAC_Executor"));
    }

    public static ExecutorService getExecutor() {
        return executor;
    }
}
