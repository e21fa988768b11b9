// Stand-in for Play services' measurement start-up runnable (finishes the core's set-up on the worker thread); compile-only.
package android.app;

final class DeferredStartTask implements Runnable {
    private final AppMeasurementCore core;
    private final ConfigSnapshot config;

    DeferredStartTask(AppMeasurementCore core, ConfigSnapshot config) {
        this.core = core;
        this.config = config;
    }

    @Override
    public void run() {
        core.finishInitialization(config);
        core.start();
    }
}
