/*
 * Base for the background connecting steps. run takes the owner's lock and skips the step if the
 * thread was interrupted, which is how cancelPendingTasks stops a queued step. Any
 * RuntimeException is posted to the state manager instead of escaping.
 */
package android.app;

abstract class StepRunnable implements Runnable {
    private final ClientConnecting owner;

    StepRunnable(ClientConnecting connecting) {
        this.owner = connecting;
    }

    @Override
    public void run() {
        this.owner.lock.lock();
        try {
            if (Thread.interrupted()) {
                return;
            }
            performStep();
        }
        catch (RuntimeException e) {
            this.owner.stateManager.postException(e);
        }
        finally {
            this.owner.lock.unlock();
        }
    }

    protected abstract void performStep();
}
