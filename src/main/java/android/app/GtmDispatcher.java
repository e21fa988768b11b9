/*
 * Process-wide dispatcher that flushes queued hits on a background executor. Before
 * initialization, dispatch() only marks a flush as pending; after it, dispatch() submits a
 * DispatchRunnable to the queue, and that runnable flushes the dispatcher field.
 */
package android.app;

final class GtmDispatcher extends AbstractGtmDispatcher {
    private volatile GtmDispatchExecutor queue;
    Flushable dispatcher;
    private boolean dispatchPending;
    private int dispatchIntervalMs;
    private boolean initialized;
    private boolean connected;
    private boolean enabled;
    private GtmDispatcherListener listener;
    private static GtmDispatcher instance;
    private static final Object instanceLock = new Object();
    private boolean dispatchInProgress;

    /**
     * Lazily creates the single instance on the first call, and later calls return the same
     * object.
     */
    public static GtmDispatcher getInstance() {
        if (instance == null) {
            instance = new GtmDispatcher();
        }

        return instance;
    }

    private GtmDispatcher() {
        // 1,800,000 ms is 30 minutes between periodic dispatches.
        this.dispatchIntervalMs = 1800000;
        this.dispatchPending = true;
        this.initialized = false;
        this.connected = true;
        this.enabled = true;
        this.listener = new DispatchListener(this);
        this.dispatchInProgress = false;
    }

    @Override
    public final synchronized void dispatch() {
        if (!this.initialized) {
            TagManagerLog.verbose("Dispatch call queued. Dispatch will run once initialization is complete.");
            this.dispatchPending = true;
        } else {
            this.queue.execute(new DispatchRunnable(this));
        }
    }
}
