/*
 * Starts the upload controller, registers the wrapped runnable as a stop callback, and then
 * initializes storage, in that order.
 */
package android.app;

final class RunOnServiceTask implements Runnable {
    private final UploadController uploader;
    private final Runnable task;

    /**
     * The executor argument is not stored.
     */
    RunOnServiceTask(ServiceExecutor executor, UploadController uploadController, Runnable runnable) {
        super();
        this.uploader = uploadController;
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.uploader.start();
        this.uploader.addStopCallback(this.task);
        this.uploader.initializeStorage();
    }
}
