/*
 * A DelayedAction that calls the controller's pause when run; the callback only goes to the
 * superclass.
 */
package android.app;

final class PauseTask extends DelayedAction {
    private final Controller controller;
    
    PauseTask(final Controller controller, final Callback callback) {
        super(callback);
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        this.controller.pause();
    }
}
