/*
 * Runnable that calls onReady on the given client connection, so the call can be posted.
 */
package android.app;

final class ReadyRunnable implements Runnable {

    private final GoogleApiManager.ClientConnection callback;

    ReadyRunnable(GoogleApiManager.ClientConnection callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onReady();
    }
}
