/*
 * Runnable that first finishes the controller's setup with the given context holder and then
 * starts it, so within this task start always follows the setup.
 */
package android.app;

final class UploadControllerStartTask implements Runnable {
    private final UploadController service;
    private final AppContextHolder config;

    UploadControllerStartTask(UploadController service, AppContextHolder config) {
        this.service = service;
        this.config = config;
    }

    @Override
    public final void run() {
        this.service.finishInitialization(this.config);
        this.service.start();
    }
}
