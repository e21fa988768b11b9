/*
 * Runnable that calls onStopped on the given client connection, so the call can be posted.
 */
package android.app;

final class StoppedRunnable implements Runnable {

    private final GoogleApiManager.ClientConnection callback;

    StoppedRunnable(GoogleApiManager.ClientConnection callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onStopped();
    }
}
