// Stand-in for Play services' measurement component-provider interface (zzgt: context, clock, logger, scheduler, config); compile-only.
package android.app;

import android.content.Context;

public interface ServiceDependencies {
    Context getContext();

    Clock getTimeSource();

    Logger2 getLogger();

    MeasurementTaskExecutor getScheduler();

    AnalyticsConfig getStorage();
}
