/*
 * Service task whose only work is to call initialize() on the given config store when it runs. The
 * dependencies are passed to the ServiceTask base.
 */
package android.app;

final class InitializeTask extends ServiceTask {
    private final ConfigStore2 scheduler;

    InitializeTask(ConfigStore2 configStore2, ServiceDependencies serviceDependencies) {
        super(serviceDependencies);
        this.scheduler = configStore2;
    }

    @Override
    public final void run() {
        this.scheduler.initialize();
    }
}
