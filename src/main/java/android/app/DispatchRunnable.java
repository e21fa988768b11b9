/*
 * Task that flushes the owning GtmDispatcher's dispatcher field, which is read when the task runs
 * rather than when it is queued.
 */
package android.app;

final class DispatchRunnable implements Runnable {
    private final GtmDispatcher owner;

    DispatchRunnable(GtmDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.dispatcher.flush();
    }
}
