/*
 * Service task that calls start() on the given config store when it runs. The dependencies are
 * passed to the ServiceTask base.
 */
package android.app;

final class StartTask extends ServiceTask {
    private final ConfigStore2 scheduler;

    StartTask(ConfigStore2 configStore2, ServiceDependencies serviceDependencies) {
        super(serviceDependencies);
        this.scheduler = configStore2;
    }

    @Override
    public final void run() {
        this.scheduler.start();
    }
}
