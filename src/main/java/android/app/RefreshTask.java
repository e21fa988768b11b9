package android.app;

/**
 * Runnable that runs the poller's poll loop on whatever thread executes it.
 */
final class RefreshTask implements Runnable {
    private final AdvertisingIdPoller target;

    RefreshTask(AdvertisingIdPoller advertisingIdPoller) {
        target = advertisingIdPoller;
    }

    @Override
    public final void run() {
        target.pollLoop();
    }
}
