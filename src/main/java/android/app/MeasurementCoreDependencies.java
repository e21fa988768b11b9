/*
 * Gives a component its Context, scheduler, clock, logger and configuration storage through
 * getters.
 */
package android.app;

import android.content.Context;

interface MeasurementCoreDependencies
{

    public abstract Context getContext();

    public abstract MeasurementTaskExecutor getScheduler();

    public abstract Clock getTimeSource();

    public abstract MeasurementLogger getLogger();

    public abstract AnalyticsConfig getStorage();
}
