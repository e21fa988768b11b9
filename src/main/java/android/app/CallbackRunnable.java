/*
 * Adapts a Controller to Runnable: running it just calls the controller's runPending.
 */
package android.app;

final class CallbackRunnable implements Runnable {
    private final Controller controller;
    
    CallbackRunnable(final Controller controller) {
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        this.controller.runPending();
    }
}
