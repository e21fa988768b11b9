/*
 * Runs an upload when a delayed runnable fires. It first calls cancel() on the upload scheduler,
 * then logs the start at verbose level, and finally asks the upload controller to upload events,
 * in that order.
 */
package android.app;

final class UploadTask extends ServiceTask {

    private final UploadScheduler scheduler;
    private final UploadController uploader;

    UploadTask(UploadScheduler uploadScheduler, ServiceDependencies serviceDependencies,
                       UploadController uploadController) {
        super(serviceDependencies);
        this.scheduler = uploadScheduler;
        this.uploader = uploadController;
    }

    @Override
    public final void run() {
        this.scheduler.cancel();
        this.scheduler.getLogger().getVerboseLogger().logPlain("Starting upload from DelayedRunnable");
        this.uploader.uploadEvents();
    }

}
