// Stand-in for Play services' com.google.android.gms.internal.stable.zzi (the executor factory), which the
// decompiled CountedWakeLock calls ExecutorFactory.
package android.app;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorFactory {
    private static final ExecutorFactory INSTANCE = new ExecutorFactory();

    private ExecutorFactory() {
    }

    public static ExecutorFactory get() {
        return INSTANCE;
    }

    public ScheduledExecutorService newSingleThreadScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
