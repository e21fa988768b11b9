/*
 * Runnable that calls the manager's finishConnection while holding its connectionLock, and
 * releases the lock even if finishing throws.
 */
package android.app;

final class CompositeCallbackRunnable implements Runnable {
    private final CompositeConnectionManager manager;

    CompositeCallbackRunnable(CompositeConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.connectionLock.lock();
        try {
            this.manager.finishConnection();
        } finally {
            this.manager.connectionLock.unlock();
        }
    }
}
