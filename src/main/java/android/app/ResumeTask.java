/*
 * A DelayedAction that calls the controller's resume when run; the callback is only handed to the
 * superclass.
 */
package android.app;

final class ResumeTask extends DelayedAction {
    private final Controller controller;
    
    ResumeTask(final Controller controller, final Callback callback) {
        super(callback);
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        this.controller.resume();
    }
}
