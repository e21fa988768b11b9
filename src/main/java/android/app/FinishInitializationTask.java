/*
 * Runs on a task: it first finishes core initialization with the config it was given, then starts
 * the core, in that order.
 */
package android.app;

final class FinishInitializationTask
    implements Runnable
{

    private final AppMeasurementCore core;
    private final AppMeasurementCoreConfig config;

    FinishInitializationTask(AppMeasurementCore delegateowner, AppMeasurementCoreConfig configsnapshot)
    {
        core = delegateowner;
        config = configsnapshot;
    }

    @Override
    public final void run()
    {
        core.finishInitialization(config);
        core.start();
    }
}
