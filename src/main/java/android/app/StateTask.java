/*
 * An action tied to the connection state that was current when it was created; it runs under the
 * manager's lock and is skipped if that state has since been replaced.
 */
package android.app;

abstract class StateTask {

    private final ConnectionState expectedState;

    protected StateTask(ConnectionState expectedState) {
        this.expectedState = expectedState;
    }

    public final void runIfCurrent(ConnectionStateManager client) {
        client.lock.lock();
        try {
            if (client.state != expectedState) {
                return;
            }
            performAction();
        } finally {
            client.lock.unlock();
        }
    }

    protected abstract void performAction();
}
